/*
 * Updates a shared state object in place by running a fixed network of AND, OR, XOR and NOT over
 * its int fields and writing many of the results back into that object. Only those four operators
 * appear, with no shifts or arithmetic, so each bit position is handled on its own: bit k of every
 * output depends only on bit k of the inputs, and nothing can overflow. The constructor stores the
 * state reference, and permute works on that object alone. Each field that is both read and
 * written is read before it is overwritten, either directly or through a w-numbered local, so the
 * values combined are the ones present on entry. Moving a write above its read would change the
 * results.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaqb;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Implements BlockTransform so the state update can be run through permute, and holds no data of
 * its own beside the state reference.
 */
public final class StatePermutation2 implements BlockTransform {

    /**
     * Final reference shared with whoever built this object; permute changes the fields of this
     * object, not the reference, so callers holding the same object see the new values once
     * permute returns.
     */
    public final zzaqf state;

    /**
     * Only the state reference is kept; the second argument is not stored or read.
     */
    public StatePermutation2(zzaqf state, zzaqb params) {
        this.state = state;
    }

    // Mixes the state words in place; the two buffers are not read or written here.
    @Override
    public final void permute(byte[] in, byte[] out) {
        // Local alias for the state. Because every lane is independent, a formula can be checked
        // by setting inputs to 0 or -1 (all bits set) and comparing single bits.
        zzaqf s = this.state;
        // Java precedence applies throughout: & binds tighter than ^, and ^ binds tighter than |,
        // so a & b ^ c | d means ((a & b) ^ c) | d.
        int t0 = s.L ^ s.N;
        int w1 = s.q1;
        // The new value is (~t0 & q1) ^ S0 ^ the old value, and ~x & y keeps the bits of y where x
        // is 0. Example with 4 bits: L=1100 and N=1010 give t0=0110; with q1=1111, ~t0 & q1 is
        // 1001.
        int t1 = ~t0 & w1 ^ s.S0 ^ s.synchronized__2;
        s.synchronized__2 = t1;
        int w2 = s.throws__3;
        int t2 = w2 | t1;
        int w3 = s.t;
        int t3 = w3 | t1;
        int t4 = t1 & w3;
        int w4 = s.final__2;
        int t5 = w4 & t4;
        int t6 = w3 ^ t1;
        int t7 = ~t6 & w4;
        // Assignment inside an expression: f1 is stored and the same value is kept in t8 for the
        // formulas further down.
        int t8 = s.f1 = t3 ^ t7;
        int t9 = w4 & t6;
        s.m1 = t7;
        int t10 = t6 ^ w4;
        int t11 = ~t1;
        int t12 = w4 & t11;
        int t13 = w4 & t1;
        int t14 = t1 & w2;
        int t15 = w3 & t11;
        int t16 = ~t15 & w4;
        int t17 = t15 | t1;
        int t18 = w4 & t17;
        int t19 = t17 ^ s.Z0;
        int t20 = s.h1 = w3 ^ t13;
        int t21 = ~w3;
        int t22 = s.P;
        int t23 = t1 & t21;
        int t24 = ~t23;
        int t25 = t1 & t24;
        int t26 = t25 ^ t22;
        int t27 = t24 & w4;
        int w5 = s.strictfp__2;
        int t28 = t23 ^ w4;
        int t29 = s.X0 ^ w5;
        s.X0 = t29;
        int t30 = s.b1 & t29;
        int t31 = s.s ^ t30;
        int w6 = s.float__2;
        // The right side reads the old l0 before the store, and that stored value is then XORed
        // with class__2 to give the new class__2.
        int t32 = (s.l0 = ~t31 & w6 ^ s.w1 ^ s.l0) ^ s.class__2;
        s.class__2 = t32;
        int t33 = ~(s.y0 ^ t29) & w6 ^ s.H;
        int w7 = s.do23;
        // Evaluated from the inside out: volatile__2 is XORed with t29 first, then h0 becomes that
        // result XOR the old h0, then y0 is set from t33 and the new h0, and T becomes the new y0
        // XOR the old T.
        int t34 = s.T = (s.y0 = ~w7 & t33 ^ (s.h0 = (s.volatile__2 ^= t29) ^ s.h0))
                ^ s.T;
        int w8 = s.while__4;
        int t35 = s.H0;
        int t36 = w8 & ~t35;
        int t37 = s.v1 ^= t36;
        int t38 = ~(s.n0 ^ t37) & s.F ^ s.boolean__3 ^ s.super__2;
        int w9 = s.e1;
        int t39 = s.n0 = w9 ^ t38;
        // K becomes t38 with the bits of the old K cleared.
        int t40 = s.K = ~s.K & t38;
        int t41 = s.T0 & t38;
        int t42 = s.d1 ^ t41;
        int w10 = s.interface__2;
        int t43 = ~s.for__2;
        int t44 = (s.static__3 ^ t43 & t38) & w10;
        int w11 = s.g;
        int t45 = s.static__3 = s.p ^ t38 & w11;
        int t46 = s.W0 & t38 & w10;
        int t47 = s.C0;
        int t48 = s.I & t38;
        int t49 = s.Q0;
        int t50 = ~(s.protected__2 & t38) & w10;
        // Parses as (t40 ^ t46) | t47.
        int t51 = t40 ^ t46 | t47;
        int t52 = (~(~s.r1 & t38 ^ w9) & w10 ^ (t48 ^ t49) | t47)
                ^ (~t42 & w10 ^ (~s.i & t38 ^ s.P0)) ^ s.goto__4;
        s.goto__4 = t52;
        int t53 = ~t32;
        int t54 = t32 | t52;
        int t55 = ~t14;
        int t56 = ~t52;
        int t57 = t32 & t56;
        int t58 = t52 & t32;
        int t59 = s.J & t38;
        // d1, J and o0 are all assigned inside this one statement; J is set before o0, and the old
        // d is XORed in last to give the new d.
        int t60 = s.d = (s.d1 = (t44 ^ (s.J = s.k0 ^ t59) | t47)
                ^ (s.o0 = (~s.o0 & t38 ^ s.u0) & w10 ^ t45)) ^ s.d;
        int t61 = ~t26;
        int t62 = (s.s1 & t38 ^ s.int__2) & w10;
        int t63 = ~s.U0 & t38 ^ s.w0;
        int t64 = ~s.D;
        int t65 = (~(s.z ^ t64 & t38) & w10 ^ t63) & ~t47 ^ (t39 ^ t62) ^ s.n1;
        s.n1 = t65;
        int t66 = s.M0;
        // native__3 & ~t38 is taken first; the old private__2 on the right is read before the
        // store.
        int t67 = s.private__2 = t49 ^ s.native__3 & ~t38 ^ t50 ^ t51 ^ s.private__2;
        int w12 = s.finally__3;
        int w13 = s.v0;
        int t68 = ~(w12 & ~t36) & w13 ^ s.J0 ^ s.G0 ^ s.const__2;
        int t69 = ~s.w;
        int w14 = s.throw__2;
        int t70 = t69 & t68;
        int t71 = w14 ^ t70;
        int t72 = t65 | t66;
        int w15 = s.k;
        int t73 = ~w15;
        int t74 = w15 | t71;
        int w16 = s.j1;
        int t75 = w16 ^ t68;
        int t76 = t75 ^ s.p0;
        int t77 = s.D0;
        int t78 = t77 ^ t68;
        int t79 = t68 & w1;
        int t80 = w14 ^ t79;
        int t81 = s.S | t68;
        int t82 = s.default__3 ^ t81;
        int t83 = s.V0 | t68;
        int t84 = s.i0 ^ t83;
        int t85 = s.K0;
        int t86 = t84 | t85;
        int w17 = s.n;
        int t87 = w17 ^ t68 ^ s.e0;
        int t88 = ~w1 & t68;
        int t89 = w16 ^ t88;
        int t90 = s.U | t68;
        int w18 = s.a0;
        // The old U is ORed with t68 before U is replaced by that result XOR a0.
        int t91 = s.U = t90 ^ w18;
        int w19 = s.y;
        int t92 = t85 | (w19 | t68);
        int t93 = t68 & w14;
        int w20 = s.instanceof__2;
        int t94 = t68 & w20;
        int t95 = w20 ^ t94;
        int t96 = s.V;
        int t97 = s.G;
        int t98 = ~t96 & t68 ^ w14 ^ t71 & t73 | t97;
        int t99 = s.Y0 & t68;
        int t100 = s.E0;
        int t101 = s.Y0 = t99 ^ t100;
        int t102 = s.L0;
        int t103 = ~t68 & t102 ^ s.W;
        int t104 = ~t85;
        int w21 = s.r0;
        int w22 = s.m;
        // Inside the parentheses (t103 & t104) ^ r0 is taken first; the whole term is masked by
        // m's entry value and XORed with t87 and the old q0.
        int t105 = s.q0 = t87 ^ ~(t103 & t104 ^ w21) & w22 ^ s.q0;
        int t106 = t94 & t73;
        int t107 = ~w20 & t68;
        int t108 = ~t97;
        int w23 = s.c;
        int t109 = t80 ^ (t89 ^ (w14 ^ t107) & t73) & t108 | w23;
        int t110 = w22 & (t68 & t100 ^ t92);
        int t111 = s.R0;
        int t112 = t111 ^ t88;
        int t113 = w15 | t112;
        int t114 = s.c1 | t68;
        int t115 = s.c1 = t82 ^ (s.R ^ t114) & t104;
        int t116 = ((s.S = t111 ^ t79) ^ t78 & t73 | t97) ^ (t95 ^ t75 & t73) | w23;
        int t117 = s.v & t68;
        int t118 = s.A;
        int t119 = s.V0 = t117 ^ t118 ^ t86;
        int t120 = ~t111 & t68 ^ w16;
        s.v = t120;
        int t121 = s.a1 ^ t120;
        // Since ^ binds tighter than |, the inner term is K0 | (A ^ (n | t68)), where n is its
        // entry value held in w17.
        s.h ^= t119 ^ (t91 ^ (t85 | t118 ^ (w17 | t68))) & w22;
        int t122 = t96 ^ t94;
        int t123 = (~t122 & w15 ^ t120) & t108 ^ (t112 ^ t106) | w23;
        int t124 = t93 ^ (t122 | w15) | t97;
        int t125 = ~w23;
        int t126 = t68 & w16 ^ t111 ^ (w15 | t70) ^ t98 ^ t109 ^ s.this__3;
        s.this__3 = t126;
        int t127 = t126 ^ t66;
        int t128 = ~t126;
        int t129 = t66 & t128;
        int t130 = t129 & w3;
        int t131 = t126 ^ t66 & t126;
        int t132 = t34 & ~(t131 ^ t127 & t21);
        // The old L0 (t102) has already been used in the formulas above and at this line, so this
        // is the first point at which L0 may be overwritten.
        int t133 = s.L0 = t115 ^ ~(t101 ^ (t85 | t100 ^ ~t102 & t68)) & w22;
        int t134 = t25 ^ t16;
        int t135 = t133 ^ s.l;
        s.l = t135;
        // From here on t34, t60 and t135 act as masks: terms of the form x & ~y keep x only where
        // y is 0, which picks between two sub-formulas bit by bit.
        int t136 = s.P = t8 ^ (t135 | t16) ^ t60 & t61;
        int t137 = ~t135;
        int t138 = s.Q = t34 & ~(t60 & ~(t8 ^ (t4 ^ t13) & t135) ^ (s.F1 = t7 ^ t134 & t135)) ^ t136
                ^ s.Q;
        int t139 = t60 & ~(s.long__3 ^ ~t28 & t135);
        int t140 = (t23 ^ t12) & t135;
        int t141 = s.N1 = t10 ^ (t135 | w3) ^ t60 & (t20 ^ ~t10 & t135) ^ t34 & ~(t139 ^ (w3 ^ ~t134 & t135)) ^ w22;
        s.void__3 = t34 & ~(t6 ^ t9 ^ t5 & t135 ^ t60 & (t23 ^ t27 ^ t140))
                ^ (w3 ^ t135 & t19 ^ t60 & ~(t15 ^ t18 ^ t23 & t135)) ^ s.void__3;
        int t142 = s.C0 = t34 & (t60 & ~(t6 ^ t18 ^ t140) ^ (t19 ^ (t1 ^ t27) & t137))
                ^ (~(t3 ^ t13) & t135 ^ t10 ^ t60 & (t19 ^ t12 & t137)) ^ t47;
        int t143 = (w19 ^ ~w18 & t68) & t104;
        // The entry value of H0 (t35) was used earlier to build t36 and is XORed in again here.
        int t144 = s.H0 = (t120 ^ t93 & t73) & t108 ^ (t77 ^ t88 ^ t113) ^ (t124 ^ t121) & t125 ^ t35;
        int t145 = t75 ^ (t111 ^ t107) & w15 ^ (t112 ^ (w20 ^ t68 & t77 | w15)) & t108 ^ t123 ^ s.z0;
        s.z0 = t145;
        int t146 = t54 & t53;
        int t147 = t52 & t53;
        // Both V and D0 are derived from the new z0: V sets the bits of t145 on top of if__2, and
        // D0 keeps g1's bits where t145 is 0.
        s.V = s.if__2 | t145;
        int w24 = s.g1;
        s.D0 = ~t145 & w24;
        int t148 = t76 ^ (t97 | s.F0 ^ t70 ^ t74) ^ t116 ^ s.r;
        s.r = t148;
        int t149 = t148 & t56;
        int t150 = t148 & t52;
        int t151 = t32 ^ t150;
        int t152 = t148 & t58;
        int t153 = t54 ^ t150;
        int t154 = ~t148;
        int t155 = t1 & t154;
        int t156 = ~w2;
        int t157 = t148 & t57;
        int t158 = t58 ^ t157;
        int t159 = t58 ^ t149;
        int t160 = t54 ^ t148 & t53;
        int t161 = t148 | t1;
        int t162 = t161 & t11;
        int t163 = w2 | t161;
        int t164 = t148 & t1;
        int t165 = ~t164;
        int t166 = t1 & t165;
        int t167 = w2 | t166;
        int t168 = t54 ^ t148;
        int t169 = t148 ^ t1;
        int t170 = t52 ^ ~t58 & t148;
        int t171 = t32 ^ ~t146 & t148;
        int t172 = t52 ^ t157;
        int t173 = t148 & t11;
        int t174 = t58 ^ t150;
        int t175 = w21 ^ t107 ^ t143 ^ t110 ^ s.implements__2;
        s.implements__2 = t175;
        int t176 = t175 & t56;
        int t177 = ~t175;
        int w25 = s.j;
        int t178 = ~w25;
        int w26 = s.b;
        // r1 keeps the bits of t67 where the new implements__2 is 0.
        s.r1 = t67 & t177;
        s.import__3 = ~((t174 ^ t147 & t177) & t178 ^ (t150 ^ (t58 ^ t148 & t147) & t177)) & w26
                ^ (t151 ^ t176 ^ (t159 ^ (t160 | t175) | w25)) ^ s.import__3;
        int t179 = t175 & t149;
        int w27 = s.l1;
        int t180 = t146 ^ t148;
        int t181 = ~(t171 ^ t158 & t177 ^ (t57 ^ t174 & t177) & t178) & w26 ^ (t170 & t177 ^ t151 ^ (t175 | t180) & t178)
                ^ w27;
        s.l1 = t181;
        int t182 = (t32 ^ t152 & t177) & t178 ^ (t170 ^ ~t152 & t175)
                ^ ~(t175 & ~t180 ^ t151 ^ (t153 ^ (t54 | t175)) & t178) & w26 ^ s.public__4;
        s.public__4 = t182;
        int t183 = (w25 | t158 ^ t179) ^ (t168 ^ t172 & t177) ^ ~(t176 ^ t147 ^ t179 & t178) & w26 ^ s.abstract__2;
        s.abstract__2 = t183;
        int t184 = s.I = t141 | t183;
        int t185 = s.protected__2 = t141 ^ t183;
        int t186 = t141 & ~t183;
        int t187 = ~t141;
        int t188 = t183 & t187;
        s.T0 = t188;
        // Reduces to t183 & t141. Example: t183=1100 and t141=1010 give T0=0100 and
        // extends__3=1000.
        s.extends__3 = ~t188 & t183;
        int t189 = w13 & ~(t36 ^ s.B ^ s.s0) ^ s.Y ^ s.g0 ^ s.a;
        int t190 = s.A0;
        int t191 = ~t190;
        int t192 = t85 | t189;
        int t193 = t192 ^ (t190 | t192) ^ s.M;
        int t194 = t183 & t141;
        int w28 = s.new__2;
        int t195 = t190 | t192 & t104;
        int t196 = t189 & t104 & t191;
        int t197 = t85 ^ w22 & ~(t192 ^ t196) ^ s.o1;
        int w29 = s.m0;
        int t198 = t197 | w29;
        int t199 = t85 & ~t189;
        int t200 = w22 & (s.d0 ^ t199);
        int t201 = ~w29;
        // The masking by ~m0 is applied last, after (t193 | new__2) ^ t200; t193 already consumed
        // the old M.
        s.M = ((t193 | w28) ^ t200) & t201;
        int t202 = t199 & t191;
        int t203 = ~w22 & t202 | w28;
        // Parses as (t192 ^ t202 ^ old f0) | new__2's entry value.
        s.f0 = t192 ^ t202 ^ s.f0 | w28;
        int t204 = t189 ^ t85;
        int t205 = t192 ^ (t190 | t204);
        s.G0 = ~t205 & w22;
        int t206 = t173 & t156;
        int t207 = t166 & t156;
        int t208 = t161 & t156;
        int t209 = t148 & t156;
        int t210 = t52 & t55;
        int t211 = t196 ^ t204 | w22;
        int t212 = t189 & t85;
        int t213 = s.C ^ t212 | w28;
        int t214 = t190 | t212;
        int t215 = t212 ^ t214 ^ s.p1 | w28;
        int t216 = t85 & ~t212;
        int t217 = t204 ^ t214 ^ t212 & w22 ^ t203;
        int t218 = t190 | t216;
        int t219 = t216 ^ t195;
        int t220 = s.i1 ^ t219 ^ t213 ^ t198 ^ s.continue__2;
        s.continue__2 = t220;
        int t221 = t162 ^ t220;
        int t222 = t52 & ~(t221 ^ t221 & w2);
        int t223 = t220 & t165;
        int t224 = t161 ^ t223;
        int t225 = t201 & (t192 ^ t218 ^ ~t218 & w22 ^ (w28 | t192 ^ t212 & t191));
        int t226 = ~t161 & t220;
        int t227 = t220 & t148;
        int t228 = w4 & (t227 ^ (w2 | t161 ^ t220 & t169) ^ t52 & ~(t155 ^ t226 ^ (w2 | t221)));
        int t229 = t166 ^ t220 & t161;
        // t190 holds the entry value of A0, which is replaced further down, so S0 must be computed
        // before that write.
        s.S0 = t229 ^ t2 ^ t210 ^ w4 & ~(t52 & (t1 ^ t227 ^ t207) ^ (t162 ^ t226)) ^ t190;
        int t230 = t52 & ~((t148 ^ t227) & w2) ^ (t164 ^ ~t169 & t220 ^ t208)
                ^ w4 & ~(t52 & (t161 ^ t226 ^ t163)) ^ w7;
        s.do23 = t230;
        int t231 = ~t181;
        int t232 = t181 | t230;
        int t233 = t162 ^ t220 & t154;
        int t234 = w4 & (t52 & ~(t224 ^ t209) ^ (t206 ^ (t155 ^ t223))) ^ (t233 ^ w2 ^ t52 & (t229 ^ t167))
                ^ w11;
        s.g = t234;
        // With g and p the new g and public__4: K1=g&p, R0=g^p, H1=~g&p, M1=p&g, G1=g&~p, w=g|p.
        // Example: g=1100 and p=1010 give 1000, 0110, 0010, 1000, 0100, 1110.
        s.K1 = t234 & t182;
        int t235 = s.R0 = t234 ^ t182;
        int t236 = ~t234 & t182;
        s.H1 = t236;
        int t237 = t182 | t234;
        int t238 = ~t236;
        int t239 = t182 & t238;
        s.M1 = t239;
        int t240 = ~t182;
        int t241 = t234 & t240;
        s.G1 = t241;
        s.w = t182 | t241;
        // w15 is the entry value of k, so the new k is XORed with the old one.
        s.k = t224 ^ (w2 | t233) ^ t222 ^ t228 ^ w15;
        int t242 = t217 ^ (w29 | (w22 | t212) ^ t215) ^ w13;
        s.v0 = t242;
        int t243 = ~t66 & t242;
        s.p1 = t243;
        int w30 = s.break__3;
        int t244 = ~w30;
        int t245 = (t219 | w22) ^ t205;
        int t246 = t242 ^ t243 & t244;
        s.d0 = t246;
        int t247 = ~w28;
        int w31 = s.short__2;
        int t248 = w31 | t242 ^ (t65 | t246);
        int t249 = ~t65;
        int t250 = ~s.k1 & t242 ^ s.double__3;
        int t251 = t144 & t250;
        int t252 = s.x | t242;
        int t253 = ~t144;
        int t254 = ~t242;
        int t255 = t66 & t254;
        int t256 = t255 & t244;
        int t257 = t65 | t256;
        int t258 = s.I0 | t242;
        int w32 = s.u;
        int t259 = t258 ^ w32;
        int t260 = t66 | t242;
        int t261 = w30 | t260;
        int t262 = t65 | t260;
        int t263 = t260 & t244;
        int t264 = t243 & t249;
        int t265 = w31 | t66 ^ t263 ^ t264;
        int t266 = t260 & t254;
        int t267 = s.s1 = t243 ^ (w30 | t266);
        int t268 = t65 | t263;
        int t269 = ~(s.u1 & t242) & t144;
        int t270 = t66 & t242;
        int t271 = t270 & t244;
        int t272 = t242 ^ t271;
        int t273 = t65 | t272;
        int t274 = w31 | t242 ^ t272 & t65;
        int t275 = ~t270 & t242;
        // p0 is replaced only after its entry value has fed t76 and, through it, r and the values
        // derived from r.
        int t276 = s.p0 = t260 ^ (w30 | t275) ^ t257 ^ t248;
        int t277 = ~w31;
        int t278 = t105 & ~(t260 ^ t262 ^ (t275 ^ t263 ^ t72) & t277);
        int t279 = s.E1 = t270 ^ t256 & t249;
        int t280 = t186 | t183;
        int t281 = w30 | t242;
        int t282 = s.else__4 & t254;
        int t283 = s.E;
        int t284 = (~(t260 ^ t281) & t65 ^ t242) & t277;
        int t285 = t259 ^ t251 ^ ((t242 & t283 ^ s.c0) & t144 ^ s.C1 | t65) ^ t38;
        s.super__2 = t285;
        int t286 = t142 | ~t239 & t285 ^ t234;
        int t287 = t66 ^ t242;
        s.C1 = t287;
        int t288 = t287 & t244;
        int t289 = t270 ^ t288 ^ t273 ^ t274;
        int t290 = ~t241;
        int t291 = s.switch__3 ^ (t287 ^ t261 ^ t268 ^ t265 ^ t278);
        s.switch__3 = t291;
        // The outputs below combine switch__3 (t291) with t141 and t183. Example: D = t141 & ~t291
        // and e = t141 | t291, so t141=1100 and t291=1010 give D=0100 and e=1110.
        int t292 = t291 & t141;
        s.D = t141 ^ t292;
        s.while__4 = t184 ^ t291;
        s.o1 = t291 & t188;
        int t293 = t291 & t187;
        s.e = t141 ^ t293;
        s.c0 = t188 ^ t291 & t183;
        s.n = t280 ^ t291 & t186;
        s.native__3 = t194 ^ t291 & t280;
        int t294 = t183 ^ t292;
        s.I0 = t188 ^ ~t185 & t291;
        s.Z0 = t183 ^ t293;
        s.a0 = t186 ^ t293;
        s.i1 = t185 ^ t291 & t185;
        s.P0 = t194 ^ ~t184 & t291;
        s.i0 = t186 ^ t292;
        // I1 is stored first and then XORed into j0.
        s.j0 = (s.I1 = t276 ^ t105 & (t277 & (t246 ^ (t65 | t287)) ^ t279)) ^ s.j0;
        // i is assigned inside this expression, and the entry value of new__2 (w28) is XORed in at
        // the end.
        s.new__2 = (s.i = t267 ^ (t287 ^ t263 | t65)) ^ t284 ^ t105 & ~((t243 ^ t288 ^ t264) & t277)
                ^ w28;
        int t295 = s.y1 & t254;
        int t296 = s.X;
        int t297 = t230 ^ t232;
        int t298 = t230 & t231;
        int t299 = t296 & t242 & t144;
        int t300 = t282 ^ (~s.x0 & t242 ^ s.D1) & t144 | t65;
        s.const__2 = (t295 ^ (s.z1 & t242 ^ s.b0) & t144 | t65) ^ (t250 ^ t252 & t253) ^ t68;
        int t301 = ~s.A1 & t242 ^ s.q;
        int t302 = t105 & ~(t266 ^ (t65 | t281) ^ (w31 | (t65 | t242) ^ (t255 ^ t271))) ^ t289 ^ t97;
        s.G = t302;
        int t303 = t181 | (t230 | t302);
        int t304 = t302 ^ t230;
        int t305 = t181 | t304;
        int t306 = t304 & t231;
        int t307 = t230 & ~t302;
        int t308 = ~t307;
        int t309 = t181 | t230 & t308;
        int t310 = t302 & t230 ^ t181;
        int t311 = t304 ^ t181;
        int t312 = ~t230;
        int t313 = t302 & t312;
        int t314 = t230 | t313;
        int t315 = t313 & t231;
        int t316 = t301 ^ t144 & ~(w24 ^ ~s.x1 & t242) ^ t300 ^ w5;
        s.strictfp__2 = t316;
        int t317 = ~t316;
        int t318 = t297 & t316;
        // In this block the new Q (t138) is the mask: each output is t138 & ~X ^ Y, so Y alone
        // appears where Q's bit is 0.
        s.x0 = t318 ^ t303 ^ t138 & ~(t232 ^ t318);
        s.J0 = t138 & ~(t307 & t317 ^ t307) ^ (t314 ^ t305 ^ t316 & ~t298);
        s.N = t138 & ~(~t232 & t316 ^ (t307 ^ t306)) ^ (t302 ^ t314 & t231 | t316);
        s.y1 = t311 ^ (t303 ^ t302) & t317 ^ t138 & ~(t308 & t316 ^ t302);
        s.z1 = (t302 ^ ~t310 & t316) & t138 ^ (t307 ^ t309 ^ t316);
        int t319 = t230 | t316;
        s.o = t311 ^ t316 & ~(t304 ^ (t181 | t313)) ^ t138 & ~(t298 ^ t307 ^ (t313 ^ t298) & t316);
        // Stores t316 with the bits of t230 cleared. Example: t316=1100 and t230=1010 give 0100.
        int t320 = s.k1 = t316 & t312;
        s.else__4 = t138 & ~(t311 ^ (t310 | t316)) ^ (t315 & t316 ^ t230);
        s.X = (s.B1 & t242 ^ s.O0 ^ t299) & t249 ^ (t242 & ~w32 ^ s.t1 ^ t269) ^ t189;
        int t321 = (s.A0 = t204 ^ t189 & t191) ^ t211 ^ t245 & t247 ^ t225 ^ s.t0;
        s.t0 = t321;
        int t322 = ~t321;
        int t323 = t126 & t322;
        int t324 = t321 & t126;
        int t325 = w3 | t323 ^ t66 & t324;
        int t326 = t127 ^ t66 & ~(t126 | t321) & w3;
        int t327 = t321 & t128;
        int t328 = t66 & t323 ^ t327;
        int t329 = t126 | t327;
        int t330 = (t66 & t327 ^ t327) & w3;
        int t331 = t34 & ~(t131 ^ w3 & (t329 ^ t66));
        int t332 = ~t105;
        int t333 = t321 ^ t126;
        int t334 = t66 & ~t333;
        int t335 = w3 | t126 ^ t334;
        int t336 = t321 ^ t334;
        int t337 = w3 | t334;
        int t338 = t321 ^ t129;
        // instanceof__2 gets its new value inside the expression, and default__3 keeps the bits of
        // t294 where that new value is 0.
        s.default__3 = t294 & ~(s.instanceof__2 = (t34 & ~(t336 ^ t335) ^ (w3 | t328)) & t332
                ^ (t338 ^ t325 ^ t132) ^ w20);
        int t339 = t34 & t338 ^ (t66 & t322 ^ t333 ^ w3)
                ^ (t324 ^ t66 & t329 ^ t328 & w3 ^ t34 & ~(t129 ^ t321 & t21)) & t332 ^ w6;
        s.float__2 = t339;
        int t340 = t326 ^ t34 & (t333 ^ t130);
        // U0 is t339^t316; Z then XORs in t230|t339.
        s.Z = (s.U0 = t339 ^ t316) ^ (t230 | t339);
        int t341 = t339 & t317;
        // With x=t339, y=t316 and z=t230: s0=x&~y, finally__3=s0&~z and m=~x&y. Example: x=1100,
        // y=1010, z=0110 give 0100, 0000 and 0010.
        s.s0 = t341;
        int t342 = t341 & t312;
        s.finally__3 = t342;
        int t343 = t316 | t341;
        int t344 = t343 & t312;
        s.O0 = t316 ^ t344;
        s.q = t341 ^ t320;
        s.J1 = t316 ^ t342;
        s.C = (t339 | t316) ^ t319;
        int t345 = s.b0 = t339 & t312;
        int t346 = ~t339 & t316;
        s.m = t346;
        s.g0 = t342 ^ t346;
        int t347 = ~t346 & t316;
        s.B1 = t344 ^ t347;
        s.L = (t230 | t347) ^ t346;
        s.L1 = t343 ^ t346 & t312;
        s.t1 = t230 ^ t346;
        s.Y = t339 ^ t345;
        s.x1 = t339 & t316 & t312 ^ t347;
        s.return__3 = (t338 ^ t337 ^ t34 & (t338 ^ t335) | t105) ^ t340 ^ s.return__3;
        int t348 = t66 & t321 ^ t333;
        int t349 = (t105 | t330 ^ t34 & (t336 ^ w3 & ~t348)) ^ (t338 ^ w3 & t348 ^ t331) ^ w10;
        s.interface__2 = t349;
        int t350 = t349 & t182;
        // Chained assignment: a and e0 receive the same value.
        s.e0 = s.a = t285 & ~(t182 ^ t349 & t241);
        int t351 = s.B = t235 ^ t349 & t235;
        s.W0 = t285 & ~(t239 ^ t350);
        int t352 = t236 ^ t349 & t290;
        int t353 = ~t142;
        // t353 is ~C0 from its new value, so a1, u and A1 are cleared wherever C0 is set.
        s.a1 = (t285 & ~(t182 ^ t350) ^ t352) & t353;
        s.u1 = t285 & (t236 ^ t349 & t240);
        s.F0 = t236 ^ t349 & t236;
        int t354 = t349 & t238;
        s.u = (t285 & ~(t182 ^ t349) ^ (t234 ^ t354)) & t353;
        s.y = (~t237 & t349 & ~t285 | t142) ^ (t285 & ~t349 ^ t352);
        s.Q0 = ~(t239 ^ t349 & t234) & t285;
        s.A1 = (~t350 & t285 ^ t351) & t353;
        // D1 is set first, then double__3 = D1 ^ (t285 & ~G1), then E = double__3 ^ t286.
        s.E = (s.double__3 = (s.D1 = t182 ^ t354) ^ t285 & t290) ^ t286;
    }
}
