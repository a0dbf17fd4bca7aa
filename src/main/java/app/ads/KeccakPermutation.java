/*
 * Advances a shared block of 32-bit words by one step of a fixed bitwise circuit. The constructor
 * keeps a reference to the state object. Each call to permute reads many int fields of that object
 * into locals, combines them using only AND, OR, XOR and NOT, and writes results back into fields
 * of the same object. No shifts, rotations or arithmetic appear, so each of the 32 bit positions
 * is updated independently of the others and nothing can overflow. The byte arrays passed to
 * permute take no part, so a call's effect shows only in the state object, which keeps changing
 * with every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapk;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * An instance owns nothing but the reference to the state words; the second constructor argument
 * is not kept.
 */
public final class KeccakPermutation implements BlockTransform {
    /**
     * Assignment in the constructor stores the caller's reference, so permute mutates that very
     * object; any other holder of it, including a second instance built on it, sees and advances
     * the same words.
     */
    public final zzaqf keccakState;

    public KeccakPermutation(zzaqf keccakState, zzapk keccakConfig) {
        this.keccakState = keccakState;
    }

    // Mixes the state's words in place through a fixed boolean circuit; the byte arrays are not read or written.
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Statement order carries the logic: a field's entry value is read, directly or through an
        // x-named local, before the store that replaces it. For example state.k is copied to x5
        // here at the top and x5 still feeds the expression that produces the new state.k near the
        // end. Moving a store above an earlier read of the same field would silently change the
        // result.
        zzaqf state = this.keccakState;
        int t0 = state.Z ^ state.V;
        int x1 = state.z0;
        // Java binds & tighter than ^, and ^ tighter than |, so the inner term is ((t0 & ~x1) ^
        // transient__2) ^ w; it is negated, masked with B0, then XORed with D1 and c.
        int t1 = ~(t0 & ~x1 ^ state.transient__2 ^ state.w) & state.B0 ^ state.D1 ^ state.c;
        int x2 = state.q1;
        int t2 = ~x2;
        int x3 = state.const__2;
        // Bits set in t1 but clear in x2: with t1=0b1100 and x2=0b1010, t3=0b0100.
        int t3 = t1 & t2;
        int t4 = x3 & t3;
        int t5 = ~t1;
        int t6 = x3 & t5;
        int t7 = t1 & x2;
        // ~(t1 & x2) & x2 reduces to x2 & ~t1: with t1=0b1100 and x2=0b1010, t7=0b1000 and
        // t8=0b0010. t28 below yields the same bits.
        int t8 = ~t7 & x2;
        int t9 = state.J0 ^ t7;
        int t10 = state.G;
        int t11 = x3 & t1 ^ t7;
        int t12 = t10 & t11;
        // Parsed as (t1 ^ (x3 & t7)) | t10. With t1=0b0110, x3=0b0011, t7=0b0010 and t10=0b1000:
        // x3 & t7=0b0010, XOR gives 0b0100, OR gives 0b1100.
        int t13 = t1 ^ x3 & t7 | t10;
        int t14 = state.z1 ^ t7;
        int t15 = t10 & t14;
        int t16 = t14 | t10;
        int t17 = t11 | t10;
        int t18 = (state.o ^ t1) & t10;
        int x4 = state.instanceof__2;
        int t19 = ~x4;
        int t20 = t1 | x2;
        int t21 = x3 & t20;
        int t22 = t8 ^ t21;
        int t23 = (~t20 & x3 ^ x2) & t10;
        int t24 = state.x0 ^ (t10 | t22);
        // ~x2 & (t1 | x2) equals t1 & ~x2, so t25 carries the same bits as t3.
        int t25 = t2 & t20;
        int t26 = t25 ^ t21 | t10;
        int t27 = ~t10;
        int t28 = t5 & x2;
        int t29 = state.else__4 ^ t28;
        int t30 = t29 & t27;
        int t31 = x4 | t6 ^ t30;
        int t32 = x4 | t1 ^ t30;
        int t33 = t25 ^ x3 & t28;
        int t34 = t1 ^ x2;
        int t35 = ~t34 & x3;
        int x5 = state.k;
        // The outer & with x5, the entry value of state.k, clears every bit where x5 is 0,
        // whatever the negated term holds.
        int t36 = ~(t9 ^ t15 ^ (t29 ^ t10 & (t3 ^ t35)) & t19) & x5;
        int t37 = x3 & t34;
        // t38 is used below as a mask against several fields (V0, E0, f, G0, c1, Y0), so every
        // word from t41 onward depends on it.
        int t38 = ((~t25 & x3 ^ t3) & t27 ^ t33 | x4) ^ (t8 ^ t35 ^ t26)
                ^ (((t3 ^ t37) & t27 ^ t7) & t19 ^ (t9 ^ t16)) & x5 ^ state.H0;
        int t39 = state.V0;
        int t40 = (t22 ^ t23) & t19;
        int t41 = t39 & t38 ^ state.i;
        int t42 = state.E0;
        int t43 = state.U ^ t38 & t42;
        int t44 = state.f & t38;
        int t45 = state.long__3 ^ t44;
        int x6 = state.n1;
        int t46 = t45 & x6 ^ ((state.q | t38) ^ t42) ^ x3;
        // The old value of state.f was consumed in t44 just above; from here on only the new word
        // t46 is used.
        state.f = t46;
        int x7 = state.u;
        int t47 = t46 & x7;
        int t48 = ~t47;
        // x7 & ~(t46 & x7) reduces to x7 & ~t46, the same bits as t55: with x7=0b1100 and
        // t46=0b1010, t47=0b1000 and t49=0b0100.
        int t49 = x7 & t48;
        int t50 = ~x7;
        int x8 = state.switch__3;
        int t51 = x8 & t46;
        int t52 = t46 ^ x7;
        int t53 = x7 | t46;
        int t54 = ~t46;
        int t55 = x7 & t54;
        int t56 = ~(~state.G0 & t38 ^ state.native__3) & x6 ^ t41 ^ state.strictfp__2;
        int t57 = state.Q;
        int t58 = t56 | t57;
        int t59 = t57 ^ t58;
        int x9 = state.a;
        int t60 = ~x9;
        int t61 = ~t56;
        // V0 receives the complement of t56; its entry value was already folded into t41 through
        // t39.
        state.V0 = t61;
        int t62 = x9 | t57 & t61;
        int t63 = t57 ^ t56;
        int t64 = t63 & x9;
        int t65 = state.c1 & t38;
        int t66 = ~(state.u1 ^ t65) & x6 ^ (~state.v & t38 ^ state.default__3) ^ state.X;
        state.X = t66;
        int t67 = state.A0;
        int t68 = ~t67;
        // Chained assignment gives v and c1 the same word; both old values were read above, c1 in
        // t65 and v in t66.
        state.v = state.c1 = t66 & t68;
        int t69 = state.Y0 & t38;
        int t70 = ~(state.r1 ^ t69) & x6 ^ t43 ^ state.super__2;
        int t71 = state.C0;
        int t72 = ~t70;
        int t73 = t71 & t72;
        // The entry value of state.i was used in t41, so replacing it with ~t70 here does not
        // affect earlier terms.
        state.i = t72;
        int t74 = t33 ^ (t35 ^ x2 | t10) ^ t40 ^ t36 ^ x1;
        int t75 = state.J1;
        int t76 = ~t74;
        int t77 = t75 & t76 ^ state.F1;
        int t78 = state.S;
        int t79 = state.D0 ^ (t74 | t78);
        int x10 = state.b0;
        int x11 = state.while__4;
        int t80 = t46 & t50;
        int t81 = state.N;
        int t82 = state.a0 & t76;
        int t83 = x11 ^ ~t79 & x10 | t81;
        int t84 = ~(state.Q0 ^ t82) & x10;
        int t85 = ~state.U0 & t74;
        int x12 = state.p1;
        int t86 = ~((state.W | t74) ^ state.G1) & x10;
        int t87 = state.e | t74;
        // By precedence this is (((throw__2 ^ t87) & x10) ^ (x12 ^ (t78 & t76))) | t81, then XOR
        // with t86 ^ (t85 ^ x12) and the entry value of K0.
        int t88 = ((state.throw__2 ^ t87) & x10 ^ (x12 ^ t78 & t76) | t81) ^ (t86 ^ (t85 ^ x12)) ^ state.K0;
        state.K0 = t88;
        int t89 = t88 & t54;
        int t90 = t89 ^ t46;
        int t91 = t88 & t47;
        int t92 = t52 ^ t91;
        int t93 = x8 & (t55 ^ t89);
        int t94 = t88 & t48;
        int t95 = t92 ^ t51;
        int t96 = ~x8;
        // Eight fields (U0, throw__2, W, J0, G1, E0, x0 and q) are rewritten in this run from t46,
        // t88, x7 and x8. Each assignment also yields its value into a local so later terms reuse
        // it without reading the field again. U0, throw__2 and W were already read above, in t85,
        // t88 and t86.
        int t97 = state.U0 = t92 ^ t94 & t96;
        int t98 = state.throw__2 = t90 ^ (x8 | t94);
        int t99 = ~t53 & t88;
        int t100 = state.W = t53 ^ t99 | x8;
        int t101 = t53 & t88;
        int t102 = t88 & t50;
        int t103 = x7 ^ t102;
        int t104 = t55 ^ t94;
        int t105 = state.J0 = t52 ^ t88 & t46 ^ (t80 ^ t88 & x7) & t96;
        int t106 = state.G1 = t46 ^ t88 ^ x8;
        int t107 = state.E0 = ~(t49 ^ t88) & x8 ^ t91;
        int t108 = state.x0 = x7 ^ t88 & t55 ^ (t99 | x8);
        int t109 = state.q = x8 & (x7 ^ t91) ^ t91;
        int t110 = state.H1;
        int t111 = state.extends__3 ^ (t74 | t110);
        int t112 = state.T0 ^ t111;
        int t113 = ~t81;
        int t114 = state.I1;
        int t115 = t34 ^ t4 ^ t13;
        int t116 = (t14 ^ t18) & t19;
        int t117 = state.K1;
        int t118 = t117 ^ t114 & t76 ^ x2;
        // S stores the complement, while t118 itself stays in a local and later masks many terms
        // (t364, t373, t490 terms and others).
        int t119 = state.S = ~t118;
        int t120 = t84 ^ (t78 ^ t74);
        int t121 = t112 & t113;
        int t122 = state.R;
        int x13 = state.n;
        int t123 = x13 ^ t122 & t74 ^ state.for__2;
        state.for__2 = t123;
        int t124 = ~t123;
        int t125 = t71 & t124;
        int t126 = t123 & t71;
        int t127 = ~t71;
        int t128 = ~t126;
        int t129 = state.r1 = t71 & t128;
        int t130 = t123 ^ t71;
        int t131 = t130 & t70;
        // u1 stores ~t123, the complement of the for__2 word just computed.
        state.u1 = t124;
        int t132 = t123 | t71;
        int t133 = ((state.j1 | t74) ^ state.s0) & x10;
        int t134 = ~t114 & t74 ^ t117 ^ state.m0;
        state.m0 = t134;
        // I1's entry value was read into t114 earlier, so this store affects only later calls.
        state.I1 = t134 & t67;
        int t135 = state.s1 | t74;
        int x14 = state.o1;
        int t136 = ~t66;
        // The new package__3 is its own old value XORed with the other terms, so the word depends
        // on every earlier call as well as on this one.
        int t137 = state.package__3 = t121 ^ (t135 ^ x14 ^ state.W0) ^ state.package__3;
        int t138 = (t77 ^ x10 & ~(state.finally__3 & t74 ^ t110)) & t113 ^ t120 ^ state.N0;
        state.N0 = t138;
        int t139 = t138 & t56;
        int t140 = t133 ^ (x14 & t76 ^ state.A) ^ t83 ^ t1;
        int t141 = state.A = ~t140;
        int t142 = x13 ^ (t74 | t122) ^ state.b1;
        int t143 = state.R = ~t142;
        int t144 = t7 ^ t6;
        int t145 = state.this__3 ^ (t115 ^ t116 ^ x5 & ~(t144 ^ t12 ^ (x4 | t10 & (t28 ^ t37) ^ t144)));
        int t146 = state.T;
        int t147 = t140 & x9;
        int t148 = t145 | t146;
        int t149 = t140 | x9;
        int x15 = state.t0;
        int x16 = state.q0;
        int t150 = t148 & x16;
        int t151 = ~t145 & t146;
        int t152 = state.L0 ^ t151;
        int t153 = ~x16;
        int x17 = state.k1;
        int t154 = t152 & t153 ^ x17;
        int x18 = state.w0;
        int t155 = t145 ^ (x15 | t148) ^ ~t148 & x16;
        int t156 = t123 & t127;
        int t157 = ~t146 & t145;
        int t158 = t132 & t127;
        int t159 = ~t157 & x16 ^ (x18 ^ t151) ^ state.int__2;
        int t160 = ~t151 & t146 ^ ~(state.f1 ^ t157) & x16;
        int t161 = state.M0;
        int t162 = t145 ^ t146;
        int t163 = ~x15;
        int t164 = t146 | t157;
        int x19 = state.t;
        int t165 = t162 ^ state.n0;
        int t166 = t165 & x16;
        int t167 = t151 ^ ~t165 & x16;
        int t168 = ~(t157 ^ (x15 | t162)) & x16;
        int x20 = state.interface__2;
        int t169 = ~t160 & t161 ^ (t162 ^ x15 ^ t150);
        // interface__2 is folded with its own entry value, read into x20 before the store.
        int t170 = (~(x17 ^ (t162 ^ t162 & t163) & x16) & t161 ^ t155 | x19) ^ t169 ^ x20;
        state.interface__2 = t170;
        int t171 = t170 & t132;
        int t172 = ~t170 & t138;
        int t173 = t170 ^ t138;
        int t174 = t170 & t71;
        int t175 = t123 ^ t174;
        int t176 = t175 & t72;
        int t177 = t170 & t124;
        int t178 = (t130 ^ t170 & t123) & t70;
        int t179 = (t156 ^ t177) & t72;
        int t180 = (t125 ^ ~t158 & t170) & t72;
        int t181 = t132 ^ t170 & t128;
        int t182 = ~t129 & t170;
        int t183 = t130 ^ t182;
        int t184 = t70 | t183;
        int t185 = t70 | t71 ^ t177;
        int t186 = t170 & t138;
        int t187 = ~t186 & t138;
        int x21 = state.j0;
        int t188 = x21 & t186;
        int t189 = t170 | t138;
        int t190 = ~t138;
        int t191 = t170 & t190;
        state.R0 = t191;
        int t192 = x21 & t191;
        int t193 = t132 ^ t182;
        // while__4 was read into x11 near the top, and t83 used that old value; the new value is
        // stored here.
        int t194 = state.while__4 = t193 ^ (t70 | t170 & t125);
        int t195 = t70 | ~t132 & t170 ^ t132;
        int t196 = state.C = t183 ^ (t70 | t182);
        int t197 = t24 ^ t31;
        int t198 = ~t130 & t170;
        int t199 = t198 & t72;
        int t200 = t198 ^ t131;
        int t201 = state.if__2 = t175 ^ (t71 ^ t170 & t127) & t72;
        int t202 = t130 ^ t177;
        int t203 = t202 ^ t185;
        int t204 = state.super__2 = t158 ^ t170 & t156 ^ t202 & t72;
        int t205 = state.D1 = t180 ^ t202;
        int t206 = state.Y0 = t126 ^ t171 ^ t73;
        int t207 = t163 & t145;
        int t208 = t165 ^ t165 & t153 ^ t161 & (t207 & x16) | x19;
        int t209 = (t145 & t146 ^ state.new__2) & x16;
        int t210 = t169 ^ (t167 ^ ~(t162 ^ t207 ^ t168) & t161) & x19 ^ x4;
        // instanceof__2 was read into x4 at the top and used throughout t19 to t40; the new word
        // t210 replaces it here.
        state.instanceof__2 = t210;
        // x9 holds the entry value of state.a, which is not replaced until much later, so o and
        // the following terms all use that old value.
        int t211 = state.o = x9 ^ t210;
        int t212 = x9 & t210;
        int t213 = ~t210;
        int t214 = x9 & t213;
        state.n0 = t214;
        int t215 = (t210 | t214) & t141;
        int t216 = t210 & t60;
        int t217 = ~t216 & t210;
        int t218 = t217 & t141;
        int t219 = t140 | t217;
        int t220 = x9 | t210;
        state.p0 = t213;
        int t221 = t164 ^ (x15 | t145);
        int t222 = state.float__2 ^ (t208 ^ (t154 ^ (t207 ^ (x16 | t221)) & t161));
        state.float__2 = t222;
        int t223 = ~t222;
        state.long__3 = t223;
        int t224 = t159 ^ ((t221 ^ t209) & t161 ^ (t221 ^ t166)) & ~x19 ^ state.return__3;
        state.return__3 = t224;
        int t225 = ~t224;
        int t226 = t137 & t225;
        state.int__2 = t226 & t68;
        int t227 = t224 ^ t137;
        int t228 = ~t137 & t224;
        state.z = t228;
        // transient__2 fed t1 at the very start; this store happens only after its last use.
        int t229 = state.transient__2 = t228 | t137;
        state.L0 = t225;
        int t230 = t197 ^ x5 & (t144 ^ t17 ^ t32) ^ state.r;
        int x22 = state.e0;
        int t231 = state.O0;
        int t232 = ~x22 & t230;
        int t233 = t137 & t224;
        int t234 = state.Y = t231 ^ t232;
        int x23 = state.final__2;
        int x24 = state.double__3;
        int t235 = t189 & t190;
        int t236 = t59 & t60;
        int t237 = ~x23 & t230;
        int x25 = state.throws__3;
        int t238 = ~x25;
        int t239 = state.L;
        int t240 = t239 ^ (x24 ^ t237) & t238;
        int x26 = state.synchronized__2;
        int t241 = state.x1 & t230;
        int x27 = state.h1;
        int t242 = x27 ^ t241 ^ state.r0;
        int t243 = ~t231 & t230;
        int t244 = x24 ^ t243;
        int x28 = state.continue__2;
        int t245 = ((t237 ^ x23 | x26) ^ t241) & x28;
        int t246 = state.M1;
        // By precedence: (x23 ^ (t230 & t231)) ^ ((~t246 & t230) | x25).
        int t247 = state.y = x23 ^ t230 & t231 ^ (~t246 & t230 | x25);
        int t248 = x27 ^ t232;
        int t249 = x26 | x22 ^ t241;
        int t250 = ~state.d1 & t230 ^ state.I0 ^ state.l1;
        int t251 = t57 ^ t250 & t57 & t61;
        int t252 = state.else__4 = t251 ^ t64;
        int t253 = ~t250;
        int t254 = t57 ^ t57 & t253 & t61;
        int t255 = ~t57 & t250;
        int t256 = state.G0 = t255 ^ t255 & t61 ^ t236;
        int t257 = t56 | t255;
        int t258 = t57 ^ t257;
        int t259 = t57 ^ t250 & t61;
        int t260 = x9 | t259;
        int t261 = t57 ^ t259 & t60;
        int t262 = state.J = t259 ^ ((t250 | t57) ^ t56) & x9;
        state.k0 = t253;
        int t263 = t250 ^ t57;
        int t264 = t263 ^ t58;
        int t265 = x9 | t264;
        int t266 = t56 | t263;
        int t267 = x9 | t250 ^ t266;
        int t268 = t57 ^ t266;
        int t269 = t268 & t60;
        int t270 = t57 ^ t267;
        // native__3 was read in t56; this store replaces it after that use.
        int t271 = state.native__3 = t263 ^ t56 ^ t62;
        int t272 = state.L1 = t250 ^ t263 & t61 ^ t264 & t60;
        int t273 = t250 & t60;
        int t274 = t63 ^ t263 & x9;
        int t275 = ~state.a1 & t230;
        int t276 = state.y1 ^ t275 ^ state.import__3;
        int t277 = t138 & t276;
        int t278 = t172 ^ (t235 | t276);
        int t279 = t276 & t61;
        int t280 = t279 ^ t138;
        int t281 = (t279 ^ t138 & t279) & t142;
        int t282 = ~t276;
        int t283 = t189 & t282;
        // I0's entry value was consumed in t250, so this new value reaches only later calls.
        int t284 = state.I0 = t191 ^ t283;
        int t285 = t276 | t187;
        int x29 = state.void__3;
        int t286 = ~t285 & x29;
        int t287 = state.i0 = t173 ^ x21 & t276 ^ ~(t186 ^ t276 ^ t188) & x29;
        int t288 = t276 | t189;
        int t289 = t189 ^ t288;
        state.a1 = t289;
        int t290 = x29 & (t289 ^ t192);
        int t291 = t276 | t56;
        int t292 = state.u0 = t291 ^ t281;
        int t293 = t138 & t291;
        int t294 = t142 | t291;
        int t295 = t291 & t61;
        int t296 = t172 & t282;
        int t297 = t173 ^ t296;
        state.volatile__2 = t297;
        int t298 = (t56 ^ t293 ^ (t142 | t138 & ~t291 ^ t291)) & t223;
        int t299 = ~t297 & x21;
        int t300 = x21 & t297;
        state.l0 = t282;
        int t301 = t189 ^ (t276 | t138);
        int t302 = ~t301 & x21;
        int t303 = t56 & t282;
        int t304 = t138 & t303;
        int t305 = t304 & t143;
        int t306 = t280 ^ (t142 | t303);
        int t307 = t278 ^ (t187 ^ t288) & x21;
        int t308 = t276 ^ t56;
        int t309 = t56 ^ t138 & ~t308;
        int t310 = t222 | t309 ^ t303 & t142;
        int t311 = (t308 ^ t304 ^ t308 & t143) & t223;
        int t312 = t173 & t282;
        state.n = t312;
        int t313 = state.H = t312 ^ t300;
        int t314 = t138 ^ t285;
        // Java evaluates the right side left to right, so state.w and then state.F are stored
        // before state.b is read. The old state.b is therefore still the one XORed in. state.w had
        // been read in t1 at the start.
        state.b = (state.F = ~(t191 & t282) & x29 ^ (state.w = t297 ^ (t314 | x21))
                ^ (t123 | t297 ^ x21 & (t173 ^ t283) ^ t286)) ^ state.b;
        int t315 = t138 ^ t283;
        int t316 = state.w1 = t315 ^ t302;
        int t317 = ~x21;
        int t318 = t276 & t56;
        int t319 = t138 & t318;
        int t320 = t222 | t319;
        int t321 = t139 ^ (t142 | t318) | t222;
        int t322 = ~t318;
        int t323 = t138 & t322;
        int t324 = state.finally__3 = t318 ^ t293 ^ (t276 ^ t323) & t143;
        int t325 = t142 | t323;
        int t326 = t306 ^ ((state.y0 = t56 ^ t323) ^ t305) & t223;
        int t327 = state.B1 = t318 ^ t277 ^ (t276 ^ t277) & t143;
        int t328 = t138 ^ t138 & t282;
        // strictfp__2 is stored inside the expression that sets Z0; its entry value was read in
        // t56.
        state.Z0 = (t123 | t315 & t317 ^ t301 ^ t290)
                ^ (state.strictfp__2 = t307 ^ x29 & ~(t289 ^ t317 & t328)) ^ x23;
        // The new m is the complement of (y1 ^ old m); y1's entry value was used in t276 before
        // this store.
        state.m = ~((state.y1 = t287 ^ (x29 & (t284 ^ x21 & t328) ^ t316) & t124) ^ state.m);
        int t329 = state.g1 = x29 & ~((state.w0 = t170 ^ t296) ^ t192) ^ (t314 ^ t299);
        int t330 = t308 ^ t277;
        state.X0 = t330;
        // F0 is stored, then XORed with t298 to form v1; both come from t56, t138, t142 and t222
        // computed above.
        int t331 = state.v1 = (state.F0 = t330 ^ t142 & ~(t295 ^ t138 & ~(t56 & t322))) ^ t298;
        int t332 = (t330 ^ t294) & t223;
        int t333 = state.b1 = t324 ^ (t309 ^ t330 & t143 | t222);
        state.M0 = t329 ^ (t123 | t313 ^ x29 & (t312 ^ x21 & ~(t191 ^ t276))) ^ t161;
        int x30 = state.goto__4;
        int t334 = t230 & ~x30;
        // import__3 is stored inside the mask for t335; its entry value was read into t276
        // earlier.
        int t335 = x28 & ~((state.import__3 = t230 ^ t334 & t238) ^ t249);
        int t336 = (x23 ^ t230 & x24) & x25;
        int t337 = state.final__2 = t247 ^ (x26 | t234 ^ (x25 | t230 & ~x27 ^ x30));
        int x31 = state.g;
        int t338 = t171 ^ t195;
        int t339 = t193 ^ t184;
        int t340 = t103 ^ t102 & t96;
        int t341 = t80 ^ t101;
        int t342 = x28 & ~(t244 ^ (x26 | t230 & ~t239 ^ x30)) ^ t337 ^ x31;
        int t343 = state.L = ~t342;
        int t344 = t181 ^ t199;
        int t345 = t182 ^ t185;
        // h1 is overwritten with x27 ^ t230, where x27 is h1's entry value.
        int t346 = state.c0 = (x25 | t334) ^ (state.h1 = x27 ^ t230);
        int t347 = t230 & ~state.o0;
        int t348 = (state.o0 = state.I ^ t347) ^ state.abstract__2;
        state.abstract__2 = t348;
        int t349 = state.N1 = t97 ^ ~(t88 & t80) & t348;
        // U and e are stored as side effects inside this expression; U's entry value was read into
        // t43 near the top, and the new l is the complement of (U ^ old l).
        state.l = ~((state.U = (state.e = t107 ^ t348 & (t90 ^ t93)) ^ t210 & (t100 ^ ~t95 & t348))
                ^ state.l);
        int t350 = state.D0 = t108 ^ t348 & t104;
        state.implements__2 = (state.P = t349 ^ t210 & ~(t98 ^ t348 & t55)) ^ state.implements__2;
        // q0's new value is E XORed with x16, q0's own entry value; p1 is stored inside and was
        // read into x12 earlier.
        state.q0 = (state.E = (state.p1 = t106 ^ ~t340 & t348) ^ (t109 ^ ~t91 & t348) & t210) ^ x16;
        state.h = ~((state.Q0 = t350 ^ t210 & ~(t105 ^ t348 & t341)) ^ state.h);
        int t351 = (state.g0 = t230 & state.g0 ^ state.protected__2) ^ state.public__4;
        state.public__4 = t351;
        int t352 = state.i1 = t196 ^ ~t338 & t351;
        // goto__4 becomes the complement of its entry value x30 XORed with a term that also stores
        // default__3 and W0.
        state.goto__4 = ~(x30
                ^ (state.default__3 = (t204 ^ t351 & t200 | t342) ^ (state.W0 = t205 ^ ~t339 & t351)));
        state.n1 = ~((state.T0 = t352 ^ (t129 ^ t351 & t344 | t342)) ^ x6);
        state.d = (t206 ^ ~t345 & t351) & t343 ^ (t194 ^ ~t179 & t351) ^ state.d;
        state.private__2 = (t342 | t203 ^ t351 & (t174 ^ t176)) ^ (t201 ^ ~t178 & t351) ^ state.private__2;
        int t353 = x22 ^ t232;
        int t354 = state.C1 ^ t353;
        int t355 = ~x26;
        // x5, the entry value of state.k, enters the new k here, just before the store on the
        // following line replaces it.
        int t356 = x28 & ~(t240 ^ t354 & t355) ^ (t242 ^ (t336 ^ t353 | x26)) ^ x5;
        state.k = t356;
        int t357 = x9 ^ t356;
        int t358 = t356 | t220;
        int t359 = t140 | t211 ^ t358;
        int t360 = t356 | t210;
        int t361 = state.const__2 = t211 ^ t360 ^ t218;
        int t362 = ~t356;
        int t363 = t216 & t362;
        state.r0 = t363;
        int t364 = t118 | t363 ^ t215;
        int t365 = t356 | t216;
        int t366 = state.D = t210 ^ t365;
        int t367 = x9 ^ t358;
        state.extends__3 = t367;
        int t368 = state.s1 = t217 ^ t360;
        int t369 = state.a0 = t210 & t362 ^ (t140 | t216 ^ t363);
        int t370 = t214 & t362;
        int t371 = t214 ^ t370;
        state.e0 = t371;
        int t372 = t210 ^ x9 & t362;
        int t373 = state.g = (state.double__3 = t372 ^ t359) ^ (t118 | t212 & t362 & t141);
        int t374 = ((state.C1 = t363 ^ t140 & t372) ^ (t118 | t367 ^ t149)) & t54;
        int t375 = state.d0 = t216 ^ (t356 | x9) ^ (t140 | t367);
        state.j1 = ~((t118 | t367 ^ t365 & t141) ^ (t211 & t362 ^ (t210 ^ t360) & t141) ^ t374 ^ t230);
        // state.a gets ~t356 only after the last use of x9, its entry value.
        state.a = t362;
        int t376 = t212 ^ t363;
        int t377 = state.f1 = (t371 ^ (t140 | t376)) & t119 ^ t361;
        int t378 = state.s0 = (t368 ^ t376 & t141) & t119 ^ (t357 ^ (t140 | t371));
        int t379 = t327 ^ t332;
        int t380 = t319 ^ t321;
        int t381 = t292 ^ t310;
        int t382 = t254 ^ t273;
        int t383 = t257 ^ t265;
        int t384 = t211 ^ t370;
        state.H1 = t384;
        state.this__3 = (state.o1 = t377 ^ (t46 | t369 ^ (t118 | t384 ^ t147))) ^ t145;
        state.z0 = (state.z1 = ((state.F1 = t384 & t141 ^ t366) ^ t364) & t54 ^ t378) ^ t74;
        state.H0 = ~((state.B0 = t373 ^ (t46 | ((state.G = t214 ^ t365) ^ t219) & t119 ^ t375)) ^ t38);
        // do23 accumulates like package__3: the new value is the fresh term XORed with the
        // previous one.
        int t385 = (state.static__3 = (state.J1 = t346 ^ (x25 | t353) & t355) ^ t335) ^ state.do23;
        state.do23 = t385;
        state.class__2 = t333 ^ (t385 | t311) ^ state.class__2;
        // T is XORed with t146, its entry value read before any store to it.
        state.T = (state.h0 = t331 ^ (t379 | t385)) ^ t146;
        int t386 = t271 ^ ~(t268 ^ t269) & t385;
        state.Q = t386;
        // N becomes the complement of (e1 ^ t81), where t81 is N's entry value.
        state.N = ~((state.e1 = (t262 ^ t385 & (t251 ^ t260)) & t119 ^ t386) ^ t81);
        state.P0 = ~(t118 & ~(t252 ^ ~(t258 ^ t267) & t385) ^ t386 ^ x26);
        state.short__2 = (state.l1 = (state.p = t272 ^ t385 & t383) ^ (t118 | t385 & t382)) ^ state.short__2;
        int t387 = ~t385;
        state.x = (state.s = t326 ^ t381 & t387) ^ state.x;
        state.O = t274 ^ t385 & ~t261 ^ (state.boolean__3 = t256 ^ ~t270 & t385) & t119 ^ state.O;
        state.f0 = ~(t380 & t387 ^ (t308 ^ t325 ^ t320) ^ x25);
        int t388 = t134 & t136;
        int t389 = t246 ^ t241;
        int t390 = t248 ^ (x25 | t389) ^ (t243 ^ t389 & t238) & t355 ^ t245 ^ state.S0;
        state.S0 = t390;
        // t391, the complement of the new S0, drives the rest of the method and ends up stored in
        // c.
        int t391 = ~t390;
        int t392 = t134 & t391;
        int t393 = t66 & t390;
        state.synchronized__2 = t393;
        state.x1 = t88 & ~(t134 & (t393 & t68));
        int t394 = t137 ^ t229 & t391;
        int t395 = t67 | t390;
        // throws__3 was read into x25 and used through t238; its new value is t395 ORed with t134.
        state.throws__3 = t395 | t134;
        int t396 = t67 & ~(t228 ^ t137 & t391);
        int t397 = t390 | t137;
        int t398 = t227 ^ t397;
        int t399 = t398 & t68;
        int t400 = (t137 ^ t233 & t391) & t67 ^ t398 ^ t351 & ~(t227 ^ (t67 | t137 ^ t224 & t391));
        state.r = t400;
        int t401 = t66 & t391;
        int t402 = t401 & t68;
        // A0 is only read in this method (t67, t68), so the final block masks with its entry value
        // throughout.
        state.V = t393 ^ t402 ^ t392;
        state.B = t134 & t401;
        state.K1 = (t88 & (t388 ^ t402) ^ t395 & ~t134) & t50;
        state.Z = t401 ^ t67 ^ t134;
        int t403 = t390 | t227;
        int t404 = state.M1 = t137 ^ t403;
        state.K = t390 & t68 ^ t393;
        state.d1 = (state.new__2 = (t67 | t226 & t391) ^ t404) ^ t351 & (t227 ^ t67 & ~(t137 ^ (t390 | t224)));
        int t405 = t224 ^ t403;
        int t406 = t351 & (t405 ^ (t226 ^ t397) & t68) ^ (t394 ^ t399);
        // break__3 accumulates over calls in the same way, while q1 receives the fresh word; q1's
        // entry value was read into x2 at the top.
        state.break__3 = (state.q1 = t406 & t71 ^ t400) ^ state.break__3;
        // b0's new value folds in x10, its entry value read before t83.
        state.b0 = (t71 | t406) ^ t400 ^ x10;
        state.O0 = t351 & ~(t405 ^ t396);
        state.k1 = t395;
        // c, read at the very start into t1, is replaced last, so a following call starts from
        // this complement of the new S0.
        state.c = t391;
    }
}
