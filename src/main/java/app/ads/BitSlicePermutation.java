/*
 * Applies a fixed Boolean circuit of AND, OR, XOR and NOT to the int fields of a shared state
 * object, and rewrites many of those fields in place on each call. All operations are bitwise, so
 * each of the 32 bit positions of an int is computed on its own, as in a bit-sliced circuit. The
 * constructor keeps only the state reference. permute reads lanes into locals, builds intermediate
 * masks, and stores results back into the same object. Many stored values are XORed with a field's
 * previous value, so the outcome depends on what the state held before the call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapt;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Has no fields besides the state reference, so every effect of a call lands in that shared object
 * and is visible to any other holder of it.
 */
public final class BitSlicePermutation implements BlockTransform {
    /**
     * Both read and overwritten by permute; callers see changed field values after each call.
     */
    public final zzaqf state;

    /**
     * Only the state reference is kept; the parameters argument is neither stored nor consulted.
     */
    public BitSlicePermutation(zzaqf state, zzapt parameters) {
        this.state = state;
    }

    // Bit-sliced mixing of the state lanes, updated in place; neither byte array is read.
    @Override
    public final void permute(byte[] plaintext, byte[] ciphertext) {
        // Lanes are copied into locals before any field is rewritten, so later updates such as
        // for__2 XOR against the value from the start of the call. Java precedence governs every
        // expression here: & binds tighter than ^, which binds tighter than |.
        int xLane = state.x;
        int forLane = state.for__2;
        // Parsed as (xLane & ~forLane) ^ R0; for example, x = 1100, for = 1010 and R0 = 0001 give
        // 0100 ^ 0001 = 0101 in the low four bits.
        int t0 = xLane & ~forLane ^ state.R0;
        int j0Lane = state.j0;
        int t1 = (t0 | j0Lane) ^ state.z ^ state.u ^ state.b;
        int importLane = state.import__3;
        int t2 = ((state.s0 | importLane) ^ state.Y | forLane) ^ state.e1 ^ state.a0;
        int voidLane = state.void__3;
        // The right side reads the old throw__2 before the store, so the field flips exactly where
        // (t2 & voidLane) ^ T0 is set; t3 keeps the new value for later masks.
        int t3 = state.throw__2 = t2 & voidLane ^ state.T0 ^ state.throw__2;
        int t4 = state.u0 ^ state.I ^ state.instanceof__2;
        int whileLane = state.while__4;
        int t5 = t4 & whileLane;
        int sLane = state.s;
        // t7 and t8 split sLane by t5: t7 keeps the bits of s where t5 is clear and t8 those where
        // it is set, so t7 | t8 equals sLane and the two never overlap.
        int t6 = ~t5;
        int t7 = sLane & t6;
        int t8 = sLane & t5;
        int kLane = state.k;
        int t9 = ~t8 & kLane;
        int t10 = kLane & t5;
        int t11 = ~(t6 & whileLane) & sLane;
        // Grouped as (t5 ^ t11) | kLane, so every bit set in kLane is also set in t12, whatever
        // the other terms are.
        int t12 = t5 ^ t11 | kLane;
        int m1Lane = state.m1;
        int p1Lane = state.p1;
        int constLane = state.const__2;
        int t13 = p1Lane ^ (t4 | m1Lane) ^ constLane;
        int m0Lane = state.m0;
        int t14 = ~t4;
        int t15 = m0Lane & t14;
        int t16 = p1Lane ^ t15 & constLane;
        int elseLane = state.else__4;
        int t17 = ~elseLane;
        int pLane = state.p;
        int t18 = (pLane ^ m1Lane & t14) & constLane;
        int t19 = t4 | whileLane;
        int t20 = t4 ^ sLane & t19;
        int t21 = constLane | t20 ^ t10;
        int t22 = kLane & t20;
        int t23 = t19 | kLane;
        int t24 = t19 ^ t7;
        int t25 = t24 ^ kLane;
        // The inner (~t19 & sLane) ^ t19 equals t19 | sLane, so t26 keeps the bits of kLane where
        // both t19 and sLane are clear; for example, t19 = 0, s = 0 and k = 1 give 1.
        int t26 = ~(~t19 & sLane ^ t19) & kLane;
        int t27 = ~kLane;
        int f1Lane = state.f1;
        int t28 = ~whileLane & t4;
        int t29 = f1Lane ^ (t28 ^ t11) & t27;
        int t30 = sLane & t28;
        int t31 = t27 & t28 ^ t24 | constLane;
        // The complement of constLane; ANDing with it, as in t37 and t75, clears the bits where
        // const__2 is set.
        int t32 = ~constLane;
        int t33 = t4 ^ whileLane;
        int t34 = sLane & t33;
        int qLane = state.q;
        int t35 = t30 ^ t33;
        int t36 = t5 ^ ~t33 & sLane;
        int t37 = (~(t5 ^ t30) & kLane ^ (t28 ^ t8)) & t32 ^ t25;
        int t38 = qLane & t14;
        int switchLane = state.switch__3;
        int t39 = whileLane & t14;
        int t40 = ~(t4 ^ (t4 ^ (qLane ^ t38) & constLane) & t17) & switchLane;
        int t41 = sLane & t39;
        int t42 = t33 ^ t41 ^ t9 | constLane;
        int cLane = state.c;
        // z0 is overwritten on the next line, so only its pre-call value enters this expression;
        // t43 then acts as the new z0 in the n1, j1 and G masks, with t46 as its complement.
        int t43 = (kLane & ~t41 ^ (t4 ^ t11) | constLane) ^ (t28 ^ sLane ^ t22) ^ (kLane & (t39 ^ t41) ^ t35 ^ t31) & cLane ^ state.z0;
        state.z0 = t43;
        int t44 = state.n1 | t43;
        int t45 = state.G;
        int t46 = ~t43;
        int j1Lane = state.j1;
        int t47 = t43 | j1Lane;
        // As with z0, the old this__3 is consumed here and the new value t48 drives the M0, T and
        // t0 mask family that follows.
        int t48 = t37 ^ ~(t36 ^ kLane & t41 ^ (f1Lane ^ kLane & t39) & t32) & cLane ^ state.this__3;
        state.this__3 = t48;
        int t49 = state.M0;
        int t50 = t48 & t49;
        int t51 = t45 & t46;
        int t0Lane = state.t0;
        int t52 = ~t0Lane;
        int t53 = state.P0 ^ t50;
        int t54 = ~t49;
        int t55 = t48 & t54;
        int t56 = t55 ^ t0Lane;
        int t57 = state.T;
        int t58 = t57 & t56;
        int t59 = t55 & t57;
        int t60 = t49 ^ t48;
        int t61 = ~t56 & t57;
        int t62 = t60 ^ state.d1;
        int t63 = t57 & t62;
        int t64 = ~t57;
        int t65 = t49 | t48;
        int t66 = ~t48;
        int t67 = t65 & t66;
        int t68 = t57 | t67;
        int t69 = ~t62 & t57;
        int t70 = (t67 ^ state.q1) & t57;
        int t71 = t65 ^ state.Q;
        int t72 = t49 ^ t48 & t52;
        int t73 = t66 & t49;
        int k1Lane = state.k1;
        int t74 = t5 ^ t34;
        int t75 = (t35 ^ t12) & t32;
        int t76 = t73 & t52;
        int t77 = t0Lane ^ t48 | t57;
        int t78 = kLane & (t39 ^ t11);
        int t79 = state.E0;
        int t80 = elseLane | t79 ^ (t79 ^ t4) & t32;
        int t81 = t48 ^ t76 ^ k1Lane;
        int t82 = elseLane | t38 ^ state.v;
        int ifLane = state.if__2;
        // a0 was read at the start, in t2, so that term used the old a0 while every use of t83
        // below sees the new one; this split between old and new values is why statements cannot
        // be reordered freely.
        int t83 = t13 ^ t16 & t17 ^ switchLane & (t38 ^ (elseLane | p1Lane ^ t38 & constLane)) ^ ifLane;
        state.a0 = t83;
        int t84 = ~t83;
        int shortLane = state.short__2;
        int nLane = state.n;
        // t85 holds the bits set in t83 but clear in shortLane; t88, t96 and t103 give the OR, AND
        // and XOR of the same pair, which feed the switch__3, while__4, new__2 and j0 updates near
        // the end.
        int t85 = ~shortLane & t83;
        int t86 = nLane & t85;
        int t87 = t85 ^ nLane ^ state.static__3;
        int t88 = shortLane | t83;
        int t89 = ~t88 & nLane;
        int nativeLane = state.native__3;
        int t90 = (t83 ^ t89) & nativeLane;
        int t91 = nLane & t88;
        int t92 = state.G0 ^ ~t89 & nativeLane;
        int t93 = t88 ^ nLane;
        int t94 = nativeLane | t93;
        int t95 = state.J0 ^ t88;
        int t96 = t83 & shortLane;
        int t97 = nativeLane | t96;
        int t98 = t96 ^ nLane ^ nativeLane;
        int t99 = state.C;
        int t100 = ~t96 & t83;
        int t101 = (t99 ^ t100 | nativeLane) ^ nLane;
        int t102 = state.c1 ^ t100;
        int t103 = shortLane ^ t83;
        int t104 = nativeLane | t103 ^ t91;
        int t105 = nLane & t103;
        int t106 = ~t102 & nativeLane;
        int t107 = ~nativeLane;
        int t108 = ~(t88 & t84 ^ t105) & nativeLane;
        int t109 = state.J ^ t83;
        int t110 = t88 ^ ~t103 & nLane | nativeLane;
        int t111 = state.F0 ^ t109;
        int t112 = nativeLane & t84;
        int t113 = t83 ^ nLane & t84;
        int t114 = nativeLane | t113;
        int t115 = state.F & t14;
        int t116 = pLane ^ t115;
        int t117 = state.B ^ t116;
        int t118 = m1Lane ^ t15;
        int t119 = elseLane | t116 & constLane ^ t118;
        int t120 = (m0Lane ^ t115) & constLane;
        int t121 = t4 ^ sLane;
        int t122 = t121 ^ t23 ^ t42;
        // break__3 is stored here, but its new value t123 is used only at the end, to mask the m1
        // result.
        int t123 = state.break__3 = t75 ^ (t74 ^ t78) ^ ~(t121 ^ t26 ^ t21) & cLane ^ state.break__3;
        int t124 = t4 | qLane;
        int t125 = state.W ^ t124;
        int abstractLane = state.abstract__2;
        int t126 = switchLane & ~(t125 ^ t18 ^ (elseLane | (abstractLane ^ t124) & t32));
        int t127 = state.implements__2 ^ (t118 ^ constLane & (t4 | m0Lane) ^ t80 ^ t40);
        state.implements__2 = t127;
        int t128 = state.Z | t127;
        int t129 = t1 ^ t127;
        int t130 = t128 ^ state.D;
        int r0Lane = state.r0;
        int t131 = ~t127;
        int t132 = r0Lane & t131 ^ state.o0;
        // for__2 mixes t130 only where the new z0 (t43) is clear, while b1 mixes ~t130 only where
        // it is set; both also take t132 and XOR into their own old values.
        int t133 = state.for__2 = t132 ^ t130 & t46 ^ forLane;
        int t134 = state.b1 = t43 & ~t130 ^ t132 ^ state.b1;
        int t135 = state.X0 & t131 ^ state.P;
        int t136 = t1 & t131;
        int classLane = state.class__2;
        int t137 = ~classLane;
        int t138 = t1 & t127;
        int t139 = ~t138;
        int t140 = t127 & t139;
        int t141 = classLane | t140;
        int t142 = t127 | t1;
        int t143 = (state.l0 | t127) ^ state.y0;
        // The XOR uses the cached sLane, which is the value of s at the start of the call.
        state.s = t143 ^ t135 & t46 ^ sLane;
        int t144 = state.i = t143 ^ t43 & ~t135 ^ state.i;
        int t145 = ~t1;
        int t146 = state.A0 ^ t4;
        int t147 = t122 ^ (t29 ^ t32 & (state.y ^ t146)) & cLane ^ state.r;
        state.r = t147;
        int synchronizedLane = state.synchronized__2;
        int t148 = synchronizedLane | t147;
        int throwsLane = state.throws__3;
        int t149 = ~t147;
        int t150 = throwsLane & t149;
        int t151 = throwsLane & t147;
        int t152 = ~t151 & synchronizedLane;
        int t153 = state.L0 ^ t147;
        int continueLane = state.continue__2;
        int t154 = ~continueLane & t147;
        int t155 = throwsLane & t154;
        int t156 = ~t154;
        int t157 = t147 & t156;
        int t158 = ~t157 & synchronizedLane;
        int t159 = t147 & continueLane;
        int t160 = t159 ^ throwsLane;
        int t161 = state.S0 ^ t150 & synchronizedLane;
        int t162 = t156 & throwsLane;
        int gotoLane = state.goto__4;
        int t163 = t159 ^ t151;
        int t164 = ~t161 & gotoLane;
        int t165 = ~synchronizedLane;
        int finalLane = state.final__2;
        // t163 ^ (t163 & t165) reduces to t163 & synchronizedLane, because t165 is its complement;
        // for example, t163 = 1 and sync = 0 give 1 ^ 1 = 0.
        int t166 = finalLane | gotoLane & (t163 ^ t163 & t165);
        int t167 = continueLane ^ t147;
        int t168 = t167 ^ t160 & synchronizedLane ^ state.O0;
        int t169 = t147 & t139;
        int t170 = t149 & continueLane;
        int t171 = t154 ^ t150;
        int t172 = ~(t170 ^ t150) & synchronizedLane;
        int t173 = ~finalLane;
        // The compound ^= reads g, XORs in the mask and stores the result; t174 gets the stored
        // new value, which later masks p0, default__3, Z, y0 and their neighbours.
        int t174 = state.g ^= t160 ^ t148 ^ gotoLane & (t167 ^ t150 ^ t163 & synchronizedLane)
                ^ (t157 ^ t172 ^ (t171 ^ ~t170 & synchronizedLane) & gotoLane) & t173;
        int t175 = t170 | t147;
        int transientLane = state.transient__2;
        // A0 was read earlier into t146 for the r update, so that update used the pre-call A0.
        int t176 = state.A0 = (t158 ^ (t152 ^ (t175 ^ t151)) & gotoLane | finalLane) ^ t168 ^ transientLane;
        int t177 = state.k = t173 & (t175 ^ t155 ^ ~t167 & throwsLane & synchronizedLane
                ^ (t153 ^ (t159 ^ t150) & synchronizedLane) & gotoLane) ^ (t154 ^ t162 ^ t172 ^ t164) ^ kLane;
        int t178 = state.do23 = t171 ^ (t167 ^ t151) & t165 ^ ~(throwsLane & t170 ^ t170) & gotoLane ^ t166
                ^ state.do23;
        int t179 = t117 ^ (elseLane | (qLane ^ t15) & constLane) ^ t126 ^ state.l;
        state.l = t179;
        int eLane = state.e;
        int t180 = ~t179;
        int t181 = eLane & t180;
        int t182 = ~state.V;
        int t183 = t125 ^ t120 ^ t119 ^ switchLane & (constLane & ~t124 ^ t82) ^ state.h;
        state.h = t183;
        int t184 = state.U0 ^ t183;
        int charLane = state.char__4;
        int protectedLane = state.protected__2;
        int t185 = protectedLane | (charLane | t183);
        int t186 = t43 | t185;
        int t187 = ~protectedLane;
        int t188 = ~charLane & t183;
        int t189 = t188 & t46;
        int t190 = t188 ^ protectedLane ^ t43;
        int t191 = ~t188 & t183;
        int t192 = t43 | t191;
        int t193 = j1Lane ^ (t191 ^ protectedLane) & t46;
        int t194 = (protectedLane | t188) ^ t51;
        int t195 = charLane ^ t183;
        int t196 = t195 & t187;
        int t197 = t183 & charLane ^ t196 ^ t44;
        int t198 = (t191 ^ t185) & t46;
        // P was read near the top for t135, so this stored value is first read on the next call.
        state.P = t188 ^ t196;
        int t199 = t60 ^ t77;
        // t55 ^ (t55 & t52) equals t55 & t0Lane, since t52 is ~t0Lane; t59 then adds the bits of
        // t55 that are masked by T.
        int t200 = t55 ^ t55 & t52 ^ t59;
        int t201 = t48 ^ t69;
        int t202 = t48 ^ t70;
        int t203 = t43 | t195 ^ t183 & t187;
        int t204 = ~t183 & charLane;
        int t205 = protectedLane | t204;
        int t206 = charLane ^ t205;
        int t207 = t43 | t206;
        // B was read near the top into t117, so, as with P, the new value matters only on a later
        // call.
        state.B = t206 ^ t189;
        int t208 = t204 | t183;
        int t209 = t208 & t187;
        int t210 = t209 ^ t47;
        int t211 = state.p = t209 ^ t186;
        int t212 = t188 & t187;
        state.O0 = t208 ^ t212 ^ (t43 | t195 ^ t209);
        state.R0 = t184 ^ (t43 | t195 ^ t204 & t187);
        int t213 = t212 ^ t204 ^ t43;
        // default__3, double__3 and volatile__2 are rewritten further down, from t334, t295 and
        // t344, so t214 depends on their pre-call values.
        int t214 = ifLane & ~(state.default__3 & ~state.double__3 & ~state.volatile__2) ^ state.K;
        int tLane = state.t;
        int t215 = state.h0 ^ (t214 | tLane);
        int returnLane = state.return__3;
        int t216 = t201 & t84;
        int t217 = t83 | t202;
        int t218 = t215 ^ returnLane;
        int f0Lane = state.f0;
        int newLane = state.new__2;
        int publicLane = state.public__4;
        int t219 = t218 & publicLane;
        int t220 = ~f0Lane;
        int packageLane = state.package__3;
        int t221 = packageLane ^ t219;
        int t222 = publicLane ^ t218;
        int t223 = ~newLane;
        int q0Lane = state.q0;
        // Evaluates as ((~q0 & t218) ^ q0) | new, and (~a & b) ^ a equals a | b, so t224 is q0 |
        // t218 | new; for example, q0 = 0 and t218 = 1 give 1.
        int t224 = ~q0Lane & t218 ^ q0Lane | newLane;
        int t225 = state.A ^ t219;
        int t226 = state.Y0;
        int t227 = ~t226 & t218;
        int t228 = q0Lane ^ t227 | newLane;
        int t229 = ~packageLane & t218 ^ state.c0;
        int t230 = state.i0 & t218 | newLane;
        int t231 = ~state.H0 & t218 ^ f0Lane;
        int t232 = ~transientLane;
        int t233 = q0Lane ^ t226 & t218;
        // Y0 changes only after its old value has gone into t227 and into this t233.
        state.Y0 = t233;
        int t234 = state.H ^ t233 | transientLane;
        int oLane = state.o;
        int t235 = t229 ^ t224 ^ t234;
        int t236 = t230 ^ (~publicLane & t218 ^ t226) ^ (t225 ^ t228 | transientLane);
        int t237 = t236 ^ ~t235 & oLane ^ tLane;
        state.t = t237;
        int t238 = t50 & t52;
        int t239 = t65 ^ t76;
        int t240 = t200 ^ t217;
        int t241 = t199 ^ t216;
        int t242 = t53 ^ t58;
        int t243 = t56 ^ t68;
        int t244 = t65 ^ t238 ^ t70;
        int t245 = t71 & t64;
        int t246 = t62 ^ t72 & t64;
        int t247 = t73 ^ t238 ^ t61;
        int t248 = t239 ^ t63;
        int t249 = t60 & t64;
        int t250 = ~t237;
        // t251 through t264 combine t237 (the new t) with synchronized__2, final__2 and t180 (the
        // complement of the new l); they feed long__3, C0, q and void__3.
        int t251 = synchronizedLane & t250;
        int t252 = ~t251;
        int t253 = finalLane & t252;
        int t254 = (t251 ^ finalLane) & t180;
        int t255 = finalLane & t251 & t180;
        int t256 = synchronizedLane & t252;
        int t257 = ~t256 & finalLane;
        int t258 = t179 | t257;
        int t259 = t237 ^ synchronizedLane;
        int t260 = finalLane & t259;
        int t261 = (t259 ^ finalLane) & t180;
        int dLane = state.d;
        int t262 = ~(~t259 & finalLane ^ t251 ^ t181) & dLane;
        int t263 = t179 | synchronizedLane ^ finalLane & (t237 & synchronizedLane);
        int t264 = finalLane & t250;
        // return__3 was read into t218 earlier; t265 keeps the new value and later builds V.
        int t265 = state.return__3 = t241 ^ ~t240 & t237 ^ t218;
        int t266 = t248 & t84;
        int t267 = t247 & t84;
        int t268 = t179 & t182;
        int t269 = t81 | t83;
        int t270 = t243 ^ (t83 | t245);
        int t271 = t250 & (t244 & t84 ^ (t239 ^ t249)) ^ t270 ^ t4;
        state.instanceof__2 = t271;
        int t272 = t237 | synchronizedLane;
        int t273 = state.w0 ^ t272;
        int t274 = t257 ^ t256;
        int t275 = ~(t179 & ~t273 ^ t274) & dLane;
        int t276 = t179 | t273;
        int t277 = t259 ^ t253;
        int t278 = finalLane & t237;
        int t279 = (t179 & ~t272 ^ t277) & dLane;
        int t280 = ~(t246 ^ t266) & t237 ^ t270 ^ state.interface__2;
        state.interface__2 = t280;
        // Q's old value was used in t71; this chained assignment stores the new Q and keeps it as
        // t281.
        int t281 = state.Q = t133 ^ t280;
        int t282 = t133 & t280;
        int t283 = t174 & t280;
        int t284 = ~t280;
        int t285 = t133 & t284;
        int t286 = ~t133;
        int t287 = t237 ^ t264;
        int t288 = t287 & t180;
        int t289 = t280 | t133;
        state.float__2 = t242 ^ t267 ^ t237 & t269 ^ state.float__2;
        int t290 = state.B0 ^ t237;
        int t291 = t237 & t165;
        int t292 = state.long__3 = t277 ^ t258 ^ ~(t291 ^ t278) & dLane
                ^ (t57 | t251 ^ t255 ^ (t251 ^ t260 ^ (state.D0 ^ t291) & t180) & dLane) ^ state.long__3;
        state.C0 = (t275 ^ ((finalLane & t291 ^ t291) & t180 ^ t272)) & t64 ^ (t291 ^ t260 ^ t254 ^ t262) ^ oLane;
        int t293 = synchronizedLane | t291;
        int t294 = (t57 | t264 ^ t263 ^ ~(t287 ^ (t293 ^ finalLane) & t180) & dLane) ^ (t290 ^ t268 ^ (t290 ^ t261) & dLane) ^ qLane;
        state.q = t294;
        int t295 = t271 | t294;
        // t294 ^ (t271 | t294) equals t271 & ~t294; for example, t271 = 1 and t294 = 0 give 1.
        state.u0 = t294 ^ t295;
        int t296 = ~t271;
        int t297 = t294 & t296;
        state.x = t297;
        state.c0 = ~t176 & t294;
        state.double__3 = t295;
        int t298 = t293 & finalLane ^ t272;
        int t299 = t291 ^ t253 ^ t288 ^ t279 ^ ((t276 ^ t298) & dLane ^ (t274 ^ (t179 | t298))) & t64 ^ voidLane;
        state.void__3 = t299;
        int t300 = t280 & t286;
        int t301 = t127 & t145;
        int t302 = t142 & t131;
        int t303 = t136 & t137;
        int t304 = ~oLane;
        int t305 = t236 ^ t235 & t304 ^ state.j;
        state.j = t305;
        int t306 = (t127 ^ t305) & t137;
        int t307 = t305 & t138;
        int t308 = t307 & t137;
        // t129 ^ (t305 & t129) equals t129 & ~t305: where t305 is set the two terms cancel.
        int t309 = t129 ^ t305 & t129;
        int t310 = t305 & t131;
        int t311 = t310 & classLane;
        int t312 = t305 & t145;
        int t313 = t136 ^ t305 ^ classLane;
        int t314 = t127 ^ t310;
        int t315 = t129 ^ t314 & t137 ^ t147 & (t305 ^ (classLane | t314))
                ^ (t140 ^ t312 ^ (t129 ^ t305 & t301) & t137 ^ t147 & (t312 ^ t303) | gotoLane) ^ importLane;
        state.import__3 = t315;
        int t316 = ~t134 & t315;
        // r0 and i0 both receive t316; the old r0 was already used through r0Lane in t132.
        state.r0 = t316;
        state.i0 = t316;
        int t317 = t285 & t315;
        int t318 = ~t315;
        int t319 = t281 & t318;
        int t320 = ~t300;
        int t321 = ~t299;
        int t322 = t147 & (t138 ^ t310 ^ t303);
        int t323 = t129 ^ t307;
        int t324 = t305 & t1;
        int t325 = classLane | t324;
        int t326 = t147 & ~(t127 ^ t305 & t136 ^ t141);
        int t327 = t323 ^ classLane & ~(t302 ^ t305 & t139) ^ t169 ^ (gotoLane | t308 ^ t147 & (t324 ^ t311)) ^ publicLane;
        state.public__4 = t327;
        // V was read earlier through t182, so the new V only affects the next call.
        state.V = t265 & t327;
        // From here to J0, the fields are built from only three values, t280 (new interface__2),
        // t327 (new public__4) and t174 (new g), using their AND, OR, XOR and complement
        // combinations.
        int t328 = t327 & t280;
        state.p0 = t328 ^ t283;
        int t329 = t327 & t284;
        int t330 = ~t329;
        int t331 = t327 & t330;
        int t332 = t174 & ~t331;
        int t333 = t174 & t330;
        int t334 = t174 & t329;
        state.default__3 = t334;
        state.B0 = t280 ^ t334;
        state.Z = t329 ^ t174 & t328;
        state.V0 = t280 ^ t333;
        int t335 = ~t327;
        int t336 = t174 & t335;
        state.extends__3 = t327 ^ t336;
        int t337 = t280 ^ t327;
        state.S0 = t337;
        int t338 = t309 ^ t325;
        int t339 = (t221 ^ t227 & t223) & t232;
        int t340 = t222 ^ t228;
        int t341 = t301 ^ t305;
        int t342 = t231 ^ t218 & t220 & t223;
        state.A = t333 ^ t337;
        state.y0 = t174 & ~t337 ^ t328;
        state.R = t174 & t337 ^ t331;
        int t343 = t280 | t327;
        state.k1 = t343 ^ t334;
        state.u = t343 ^ t332;
        state.T0 = t337 ^ t336;
        state.J = t343 ^ t336;
        int t344 = t280 & t335;
        state.volatile__2 = t344;
        state.Z0 = t174 & t344;
        state.U0 = t344 ^ t334;
        // The inner assignment stores P0 and yields the same value, so P0 and the masked t345 come
        // from one expression; the old P0 was used at the top in t53.
        int t345 = t174 & (state.P0 = t344 | t327);
        state.G0 = t337 ^ t345;
        state.J0 = t280 ^ t345;
        int t346 = ~t140 & t305;
        int t347 = ~gotoLane;
        int t348 = (t326 ^ (t323 ^ (classLane | t129 ^ t346))) & t347 ^ (t338 ^ t322) ^ state.boolean__3;
        state.boolean__3 = t348;
        int t349 = ~t178 & t348;
        state.z = t178 ^ t349;
        int t350 = t178 ^ t348;
        state.h0 = t348 & t178;
        int t351 = t138 ^ t346 ^ t306;
        int t352 = (t147 & t351 ^ (t341 ^ (t1 ^ t305) & t137)) & t347 ^ (t313 ^ t147 & ~t351) ^ abstractLane;
        state.abstract__2 = t352;
        int t353 = t294 | t352;
        state.e = t353 ^ t297;
        int t354 = ~t294;
        // The block through H is built from t271, t294 and t352 (the new abstract__2) and their
        // complements only.
        state.Y = t271 | t353 & t354;
        int t355 = t352 & t294;
        state.w0 = t355;
        int t356 = t271 | t355;
        state.X0 = t353 ^ t356;
        state.K0 = (state.I = ~t355 & t294) ^ t271;
        state.y = t352 ^ t297;
        int t357 = t352 ^ t294;
        state.M = t357;
        state.L = t355 ^ (t271 | t357);
        state.g0 = t353 ^ t357 & t296;
        int t358 = t352 & t354;
        state.o0 = t358 ^ t356;
        int t359 = t358 & t296;
        state.m = t294 ^ t359;
        state.x0 = t359;
        state.H = t359 ^ t357;
        int t360 = t342 ^ (transientLane | t233 ^ state.S);
        int fLane = state.f;
        int t361 = t340 ^ t339;
        int t362 = t315 & t320 & t321;
        int t363 = t280 | t285;
        int t364 = t95 ^ t90;
        int t365 = oLane & ~t360 ^ t361 ^ fLane;
        state.f = t365;
        int t366 = t111 ^ (t365 | t101);
        int t367 = (t100 ^ t86 ^ t112 ^ (t113 ^ t108 | t365)) & t54;
        int t368 = ~t365;
        int t369 = t98 ^ t93 & t368 ^ (t49 | t89 ^ t110 ^ (t365 | t94)) ^ switchLane;
        state.switch__3 = t369;
        state.E = t369 | t271;
        state.W0 = t295 & ~t369;
        int t370 = (t365 | t102 ^ (t96 ^ t105) & t107) ^ (t109 ^ t104) ^ (t49 | t97 ^ (t365 | t106)) ^ whileLane;
        state.while__4 = t370;
        int t371 = ~t370;
        state.Q0 = t292 & ~(t178 & t371);
        // h1, p1, w and d0 all receive this t372 = t177 & ~t370; k0 is stored inside the e0
        // expression.
        int t372 = t177 & t371;
        state.h1 = t372;
        state.p1 = t372;
        state.e0 = t271 & ~(state.k0 = t177 & t370);
        state.w = t372;
        state.D = t370 & t349;
        state.g1 = t350 & t371;
        state.F0 = t372 & t271;
        int t373 = t299 | t317;
        state.d0 = t372;
        state.new__2 = t366 ^ (t49 | t92 ^ t87 & t368) ^ newLane;
        int t374 = t364 ^ t114 & t368 ^ t367 ^ j0Lane;
        state.j0 = t374;
        int t375 = t374 & t300;
        int t376 = t375 & t318;
        int t377 = t315 | t300 ^ t374;
        int t378 = t374 & t133;
        int t379 = t282 ^ t378;
        int t380 = t379 & t318;
        int t381 = t374 & t363;
        int t382 = t315 | t381;
        int t383 = ~t289 & t374;
        int t384 = t281 ^ t383;
        state.C = t384;
        int t385 = (t384 ^ t319) & t321;
        int t386 = t374 & t286;
        int t387 = t281 ^ t386;
        int t388 = t315 | t133 ^ t378;
        int t389 = t374 & t285 ^ t377 | t299;
        int t390 = t299 & (t315 | t374);
        int t391 = ((t300 ^ t378) & t318 ^ t379) & t321;
        int t392 = t133 ^ ~t281 & t374;
        int t393 = t315 | t392;
        int t394 = state.K = t392 ^ (t315 | t386);
        int t395 = t300 ^ t383;
        int t396 = t281 ^ t374 & t284;
        state.E0 = t396;
        int t397 = (t315 | t280 ^ t375) ^ t384 ^ t362;
        int t398 = t183 ^ t209 ^ t207;
        int t399 = t195 ^ t205 ^ t203;
        int t400 = t396 ^ t388;
        int t401 = t299 | t400;
        int t402 = t396 ^ t380 | t299;
        // W was read near the top for t125, so this store is first seen on the next call.
        int t403 = state.W = (t133 ^ t374 & t320) & t318;
        int t404 = t300 ^ t381;
        int t405 = t360 & t304 ^ t361 ^ state.int__2;
        state.int__2 = t405;
        int t406 = (t193 ^ (t405 | t197)) & t3;
        int t407 = ~t405;
        int t408 = t315 ^ t316;
        int t409 = state.v = t213 ^ (t183 ^ t198) & t407;
        state.F = t190 ^ (t405 | t204);
        int finallyLane = state.finally__3;
        int t410 = finallyLane & t407;
        state.b0 = t410;
        int t411 = ~t410 & finallyLane;
        state.L0 = nativeLane | t411;
        int t412 = protectedLane | t411;
        int t413 = nLane & t412;
        // t410 ^ (t410 & t187) reduces to t410 & protectedLane, since t187 is ~protectedLane.
        int t414 = state.H0 = nLane & (t410 ^ t410 & t187);
        int t415 = t373 ^ (t404 ^ t393);
        int t416 = t403 ^ t389;
        int t417 = t395 ^ t402;
        int t418 = t394 ^ t401;
        int t419 = t400 ^ t390;
        int t420 = t376 ^ t385;
        int t421 = t387 ^ t382 ^ t391;
        int t422 = t406 ^ (t399 & t407 ^ t398) ^ elseLane;
        state.else__4 = t422;
        int t423 = t422 | t176;
        // The chained assignment gives n1 and j1 the same value; both were read at the top, in t44
        // and j1Lane.
        state.n1 = state.j1 = (t176 ^ t423) & t294;
        state.e1 = t144 & ~(t294 & ~t422);
        state.f1 = t423 & t354;
        state.S = t294 | t423;
        int t424 = nLane & (t405 ^ protectedLane);
        int t425 = t405 & t187;
        state.m1 = (t414 ^ (nativeLane | finallyLane ^ nLane & ~(finallyLane ^ t425))) & ~t123;
        int t426 = t409 ^ t3 & ~(t211 ^ (t405 | t210)) ^ state.N0;
        state.N0 = t426;
        int t427 = ~t426;
        // t427 is the complement of the new N0, so each of these stores takes its masked term only
        // where N0 is clear.
        state.final__2 = t416 & t427 ^ t419 ^ finalLane;
        state.b = t415 ^ t397 & t427 ^ t1;
        state.f0 = t315 & t427;
        state.M0 = (t426 | t420) ^ t421 ^ t49;
        state.if__2 = (t426 | t417) ^ t418 ^ t3;
        state.D0 = t408 & t427;
        state.G = (t183 ^ t192 ^ (t405 | t194)) & t3;
        // l0 is set inside the expression; XORing it with the old l1 gives t428, and only then is
        // l1 overwritten, so these lines fix which l1 each one sees.
        int t428 = (state.l0 = t405 ^ finallyLane) ^ state.l1;
        state.c1 = t428 ^ nLane;
        state.l1 = nLane | t428;
        int t429 = t405 & ~finallyLane;
        state.q0 = t429;
        state.o1 = t429 ^ protectedLane ^ nLane;
        // X ^= t429 stores and yields the new X, which is mixed with t413 and then cleared
        // wherever nativeLane is set, through t107.
        int t430 = ((state.X ^= t429) ^ t413) & t107;
        int t431 = (state.q1 = t429 & t187) ^ t410;
        int t432 = t429 ^ t412;
        state.m0 = t430 ^ (t431 ^ nLane & ~t432);
        state.o = nLane & t432;
        state.s0 = (t410 ^ t425 ^ t424) & t107;
        state.static__3 = nLane & ~t425;
        // d1 is stored inside the parentheses, and I0 becomes that value ORed with nLane.
        state.I0 = (state.d1 = (protectedLane | t405) ^ t410) | nLane;
    }
}
