/*
 * Applies a fixed boolean mixing function to the int fields of a shared state object and writes
 * the results back into that object, so each call starts from what the previous call left. permute
 * reads chosen fields into locals and combines them with only AND, OR, XOR and NOT. It then stores
 * new values into fields, often into the very fields it read earlier in the same call. No shifts
 * or arithmetic appear, so each of the 32 bit positions is computed independently, with bit i of
 * every output depending only on bit i of the inputs.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Implements BlockTransform by updating the referenced state in place; apart from that reference
 * it holds nothing between calls.
 */
public final class StatePermutation implements BlockTransform {

    /**
     * The reference itself is final, but every permute call mutates the object it points to, so
     * any other holder of the same instance sees the new field values.
     */
    public final zzaqf state;

    /**
     * Keeps the given object by reference; a null state makes the first permute call throw
     * NullPointerException at its first field read.
     */
    public StatePermutation(zzaqf state, zzapv keccakAlgorithm) {
        this.state = state;
    }

    // Generated bitsliced boolean circuit: mixes the state words and writes the results back into the state.
    @Override
    public final void permute(byte[] srcBytes, byte[] dstBytes) {
        // Field reads happen at the moment each line runs, so a field read after its own
        // assignment in this method sees the new value; the order of statements below is therefore
        // part of the result.
        zzaqf state1 = this.state;
        int t0 = state1.d1 ^ state1.o ^ state1.s0;
        int w1 = state1.break__3;
        int t1 = t0 | w1;
        // Locals prefixed w snapshot fields before they change; int__2, for example, is replaced
        // near the end of the method, so every use of w2 sees the value from before the call.
        int w2 = state1.int__2;
        // Java binds & tighter than ^, and ^ tighter than |; lines without parentheses, such as
        // t36 & w7 ^ X, therefore mean (t36 & w7) ^ X. Here the parenthesised OR runs first,
        // followed by four XORs.
        int t2 = (state1.R0 | w2) ^ state1.B ^ state1.G ^ state1.c;
        int w3 = state1.while__4;
        // Bit by bit, with t2 = 0b1100 and w3 = 0b1010, t3 is 0b1000 and t4 on the line after next
        // is 0b0110.
        int t3 = w3 & t2;
        int w4 = state1.k;
        int t4 = t2 ^ w3;
        int t5 = t4 ^ w4;
        int w5 = state1.instanceof__2;
        int t6 = ~w5;
        int t7 = ~(w4 & t4) & w5;
        int t8 = state1.w ^ (t2 | w3) ^ state1.F0;
        int t9 = state1.d0 ^ t2;
        int t10 = ~t9 & w5;
        int t11 = ~t2 & w3;
        int t12 = t3 ^ w4;
        int t13 = state1.h1 ^ t11;
        int t14 = t13 & w5;
        int t15 = ~t11;
        // w3 & ~(~t2 & w3) reduces to w3 & t2, so t16 always equals t3.
        int t16 = w3 & t15;
        int t17 = ~t16 & w4;
        int t18 = state1.k0 ^ t16 ^ state1.e0;
        int t19 = w4 & t15;
        int t20 = w4 & t11;
        int t21 = ~(t19 ^ t2) & w5;
        int t22 = (t11 ^ t19) & w5;
        int t23 = ~w3;
        int t24 = t2 & t23;
        int t25 = w5 & (t4 ^ w4 & (t24 | w3));
        int t26 = w4 & t24;
        int t27 = t2 ^ t26;
        int t28 = t26 & w5;
        int t29 = ~t27 & w5;
        int t30 = state1.p1 ^ t24;
        int t31 = w5 | t30;
        int t32 = t11 ^ t26 | w5;
        int t33 = (t24 ^ ~t24 & w4) & w5;
        int t34 = w4 & t2;
        // finally__3 is captured now because it is later replaced by a value that XORs in this
        // snapshot.
        int w6 = state1.finally__3;
        int t35 = w6 & w2;
        int t36 = t35 ^ state1.q1;
        int w7 = state1.n;
        int t37 = w3 ^ t26 | w5;
        int t38 = t36 & w7 ^ state1.X ^ state1.L0;
        int w8 = state1.protected__2;
        int w9 = state1.l0;
        int t39 = t35 & ~w8;
        int w10 = state1.q0;
        int t40 = t17 ^ t3 ^ t21;
        int t41 = t27 ^ t7;
        int t42 = t5 ^ t29;
        int t43 = t13 ^ t31;
        int t44 = t33 ^ t2;
        int t45 = t16 ^ t34 ^ t28;
        int w11 = state1.native__3;
        // Grouped as ((w10 ^ (~(w9 ^ t39) & w7)) | w11), then XORed with c1, m1 and the old
        // const__2; t46 becomes the new const__2 and feeds most of the following block.
        int t46 = (w10 ^ ~(w9 ^ t39) & w7 | w11) ^ state1.c1 ^ state1.m1 ^ state1.const__2;
        state1.const__2 = t46;
        int w12 = state1.s;
        int t47 = (t32 ^ t27 ^ ~t18 & t46) & w12;
        int t48 = ~(t20 ^ t10);
        int w13 = state1.double__3;
        int w14 = state1.w0;
        int w15 = state1.switch__3;
        int t49 = w15 | w14 ^ (w13 | t46);
        int w16 = state1.q;
        int t50 = state1.X0;
        int t51 = ~t46;
        int t52 = state1.H;
        int t53 = t52 ^ t50 & t51;
        int w17 = state1.else__4;
        // Parsed as (w13 ^ (t46 & w16)) | w15, so any bit set in w15 forces that bit of t54 to 1.
        int t54 = w13 ^ t46 & w16 | w15;
        int t55 = state1.g0 | t46;
        int t56 = ~w17;
        int w18 = state1.e;
        int t57 = t52 ^ state1.Y & t51 ^ state1.E;
        int t58 = state1.u0 & t51 ^ w5;
        int t59 = t55 ^ w18 | w15;
        int t60 = ~w15;
        int t61 = state1.x & t51 | w15;
        int t62 = t48 & t46 ^ t41 ^ ~(~t8 & t46 ^ t45) & w12 ^ state1.r;
        state1.r = t62;
        int t63 = state1.L ^ t46 ^ state1.W0;
        // Chained assignment: the result goes into both this__3 and t64, and the right side reads
        // the old this__3, so the field accumulates by XOR; z0, l, throws__3, short__2, O,
        // abstract__2 and void__3 follow the same pattern below.
        int t64 = state1.this__3 = t47 ^ (~t44 & t46 ^ t42) ^ state1.this__3;
        int t65 = (w14 ^ state1.x0 & t51 ^ t49) & t56 ^ t63 ^ state1.a0;
        state1.a0 = t65;
        int t66 = state1.M0;
        state1.v = t66 | t65;
        int t67 = state1.y & t46 | w15;
        int t68 = state1.z0 = t43 ^ t46 & t40 ^ (~(t9 ^ t30 & t6) & t46 ^ (t12 ^ t25)) & w12 ^ state1.z0;
        state1.H0 = ~(t5 ^ t22 ^ t46 & (t5 ^ t14)) & w12 ^ (t5 ^ t4 & t6 ^ ~(t13 ^ t37) & t46) ^ w1;
        int t69 = t57 ^ (w17 | t60 & t58 ^ (state1.K0 & t51 ^ w5)) ^ state1.implements__2;
        state1.implements__2 = t69;
        int t70 = t62 | t69;
        int t71 = ~t62;
        int t72 = t50 ^ (state1.I | t46) ^ t59;
        int t73 = state1.l = (w17 | t67 ^ (state1.m | t46)) ^ t72 ^ state1.l;
        int w19 = state1.final__2;
        int t74 = ~w19;
        int t75 = w18 ^ (t46 | state1.o0) ^ t61 ^ (t53 ^ t54) & t56 ^ state1.h;
        state1.h = t75;
        // Grouped as (w11 | ((w7 & t39) ^ (b0 ^ t39))); b0 is read here before it is overwritten a
        // few lines on, so the value from the previous call is used.
        int t76 = (w11 | w7 & t39 ^ (state1.b0 ^ t39)) ^ state1.o1 ^ t1 ^ state1.strictfp__2;
        state1.strictfp__2 = t76;
        int t77 = state1.N0;
        int t78 = t77 | t76;
        int w20 = state1.import__3;
        int t79 = w20 | t76;
        int w21 = state1.b1;
        int t80 = ~t75;
        int t81 = ~w21;
        int t82 = ~w20;
        int t83 = w21 | t79;
        int t84 = t76 ^ w20;
        int t85 = w21 | t84;
        int t86 = ~t77;
        int t87 = t84 ^ state1.r0;
        int w22 = state1.do23;
        int t88 = w22 | t84 ^ t85 ^ (t77 | t79);
        int w23 = state1.float__2;
        int t89 = ~w23;
        int t90 = t84 ^ w21;
        int w24 = state1.boolean__3;
        int t91 = w24 & t76;
        int t92 = t76 ^ w22;
        int t93 = state1.Q = t92 ^ w24;
        int t94 = ~(w22 | t76) & w24;
        int t95 = state1.g1 ^ t94;
        int w25 = state1.long__3;
        int t96 = t79 & t82;
        int t97 = t82 & t76;
        int t98 = t97 & t81;
        int t99 = ~t95 & w25;
        int t100 = t84 ^ t98 ^ state1.f0;
        int t101 = ~w22;
        int t102 = t76 & w20;
        int t103 = t76 ^ t98 ^ (t77 | t96 ^ t98) ^ t100 & t101 | w23;
        // w20 & ~(t76 & w20) reduces to w20 & ~t76, the same value that t115 takes later.
        int t104 = ~t102 & w20;
        int t105 = w21 | t104;
        int t106 = t104 ^ t83;
        int t107 = t79 & t81;
        int t108 = t81 & t102;
        // The new finally__3 is XORed with w6, its value from before this call, and t109 keeps the
        // new value for the field writes further down.
        int t109 = state1.finally__3 = t102 ^ t107 ^ t77 ^ (t76 ^ t108 ^ (t102 ^ t108) & t86) & t101
                ^ (t106 & t86 ^ t76 ^ (t106 ^ t84 & t86) & t101 | w23) ^ w6;
        int t110 = t90 ^ (t77 | t105);
        int t111 = t105 ^ t78;
        int t112 = (t96 ^ t105) & t86;
        int t113 = t89 & (t87 & t86 ^ (t76 ^ t85) ^ t88);
        int t114 = ~t76;
        // Example: with w20 = 0b0110 and t76 = 0b0011, t115 = 0b0100, the bits set in w20 but
        // clear in t76.
        int t115 = w20 & t114;
        int t116 = t115 ^ state1.i0;
        int t117 = state1.D0 ^ t116 | w22;
        int t118 = state1.T ^ ((t97 ^ t107) & t86 ^ (t79 ^ (w21 | t102)) ^ t117 ^ t103);
        state1.T = t118;
        int t119 = t118 | t65;
        int t120 = ~t118;
        int t121 = t65 & t120;
        int t122 = t64 | t121 ^ t66 & t119;
        int t123 = ~t64;
        state1.b0 = t119 & t123;
        int t124 = t113 ^ (t112 ^ t116 ^ w22) ^ state1.class__2;
        state1.class__2 = t124;
        int t125 = t124 ^ t69;
        int t126 = t125 & t71;
        int t127 = t125 ^ t62;
        int t128 = t124 & t69 ^ t70;
        int t129 = t65 ^ t119;
        int t130 = ~t124;
        // t69 & ~(t69 & ~t124) reduces to t69 & t124.
        int t131 = t69 & t130;
        int t132 = t69 & ~t131;
        int t133 = t131 & t71;
        int t134 = t69 ^ t133;
        int t135 = t131 ^ t62;
        int t136 = ~t69;
        int t137 = t124 & t136;
        int t138 = t62 | t137;
        int t139 = t137 & t71;
        int t140 = (t69 | t137) & t71;
        int t141 = t69 | t124;
        int t142 = state1.w = t141 ^ t140;
        int t143 = t62 | t141;
        int t144 = t115 & t86;
        int t145 = state1.throws__3 = (w23 | t111 & t101 ^ t144) ^ (t110 ^ (t144 | w22)) ^ state1.throws__3;
        int t146 = t76 & w22;
        int t147 = w24 & t146;
        int t148 = t114 & w22;
        int t149 = w25 & ~(t146 ^ t91 ^ (t148 | w3));
        // ~(~t76 & w22) & w22 reduces to w22 & t76, equal to t146.
        int t150 = ~t148 & w22;
        int t151 = w24 & t148;
        int t152 = state1.h0 ^ t148 | w3;
        int t153 = t101 & t76;
        int t154 = w24 & t153 ^ t148 | w3;
        int t155 = state1.z ^ t154;
        int t156 = ~w12;
        int t157 = t153 ^ t94;
        state1.short__2 = w24 & ~t150 ^ t76 ^ t152 ^ w25 & ~(t157 ^ t150 & t23)
                ^ (state1.D ^ w25 & t157 | w12) ^ state1.short__2;
        int t158 = w22 | t153;
        int w26 = state1.synchronized__2;
        int t159 = t93 ^ (w3 | t157) ^ w25 & ~((w3 | t150) ^ t76);
        int t160 = ~(w25 & ~(t153 ^ t151 ^ t158 & t23) ^ t155) & w12 ^ t159 ^ w26;
        state1.synchronized__2 = t160;
        int t161 = t160 ^ w19;
        int t162 = t73 & ~t161;
        int t163 = ~t160;
        int t164 = t73 & t163;
        int t165 = t160 & t71;
        state1.h0 = t165;
        int t166 = t73 & t160;
        // ~t165 & t160 reduces to t160 & t62, so q1 receives the same value that s0 gets on the
        // next line.
        state1.q1 = ~t165 & t160;
        int t167 = state1.s0 = t62 & t160;
        int t168 = t160 & t74;
        state1.z = t168;
        int t169 = t73 & t168;
        int t170 = t73 & (t168 | w19);
        int t171 = w19 & t160;
        int t172 = state1.c1 = t171 ^ t169;
        int t173 = t73 & t171;
        int t174 = state1.W = t161 ^ t164;
        int t175 = t73 & t74;
        // The inner assignment sets C to t62 & ~t160 first; OR-ing it with t160 gives transient__2
        // = t62 | t160.
        int t176 = state1.transient__2 = (state1.C = t62 & t163) | t160;
        int t177 = w19 & t163;
        int t178 = t73 & t177;
        // w19 & ~(w19 & ~t160) reduces to w19 & t160, equal to t171.
        int t179 = w19 & ~t177;
        int t180 = ~t179;
        int t181 = w19 ^ t73 & t180;
        int t182 = w19 ^ t178;
        state1.n0 = t62 ^ t160;
        int t183 = t160 | w19;
        int t184 = t73 & ~t183;
        int t185 = state1.q0 = t183 ^ t169;
        int t186 = w24 & t158;
        int t187 = w19 ^ t164;
        int t188 = state1.I = t93 ^ w3 & t186;
        int t189 = state1.O = t156 & (t148 ^ t147 ^ t154 ^ t149) ^ (state1.Q0 ^ t188) ^ state1.O;
        int t190 = state1.g1 = (t151 ^ (t92 ^ t186 | w3) ^ t99 | w12) ^ t159 ^ w8;
        // P, O0, throw__2, F and package__3 are all overwritten later in this call, so this line
        // must stay before those writes to combine their previous values.
        int t191 = ~(state1.P & ~w2 ^ state1.O0) & state1.throw__2 ^ state1.F ^ state1.package__3;
        int w27 = state1.public__4;
        int t192 = t191 & w27;
        int t193 = ~t192;
        int w28 = state1.new__2;
        int t194 = w28 & t192;
        int t195 = t193 & w28;
        int w29 = state1.return__3;
        int t196 = t160 ^ t164;
        int t197 = w29 & (t192 ^ t195);
        int t198 = t183 ^ t164;
        int t199 = t184 ^ t161;
        int t200 = t191 ^ w27;
        // double__3 was captured in w13 earlier, and that older value is what t49 and t54 used.
        state1.double__3 = t200;
        int t201 = ~(w27 & t193 ^ t195) & w29;
        int t202 = ~t200 & w29;
        int t203 = state1.A0;
        int t204 = w28 & t200;
        int t205 = w27 ^ t204;
        int t206 = t191 ^ t204;
        int t207 = ~t206 & w29;
        int t208 = ~t203;
        int t209 = t191 | w27;
        int t210 = state1.C0;
        int t211 = (w29 | w27 ^ w28 & t209) ^ t206 ^ (t192 ^ t194 ^ t202 | t203);
        int t212 = t210 & t211;
        int w30 = state1.t;
        int t213 = t183 ^ t178;
        int t214 = t179 ^ t175;
        int t215 = t171 ^ t164;
        int t216 = t211 | t210;
        int t217 = t161 ^ t166;
        int t218 = t200 ^ t194 ^ t197 ^ (t203 | t195 ^ t207);
        int t219 = t205 ^ t201 ^ (t200 ^ ~t209 & w28 ^ t202) & t208;
        int t220 = t218 ^ ~t210 & t219 ^ w30;
        state1.t = t220;
        int t221 = state1.U = t170 ^ t220 & t180;
        int t222 = t179 ^ t173;
        int t223 = t161 ^ t178;
        int t224 = state1.X = t181 ^ (t168 ^ t170 | t220);
        int t225 = t220 & t185;
        int t226 = t118 | t199 ^ t220 & t187;
        int t227 = ~t220;
        int t228 = t118 | ~t174 & t220 ^ (t160 ^ t162);
        int t229 = state1.p1 = t172 ^ w19 & t227;
        int t230 = t118 | t172 ^ t220 & t172;
        int t231 = (t160 ^ ~t213 & t220) & t120;
        int t232 = (t181 ^ t215 & t220) & t120;
        int t233 = (t185 ^ (t198 | t220)) & t120;
        int t234 = (~t185 & t220 ^ t174) & t120;
        int t235 = state1.H = t196 ^ ~t198 & t220;
        int t236 = state1.G = ~t217 & t220 ^ t168;
        int t237 = t118 | t214 ^ t182 & t227;
        int t238 = ~t222;
        // Compound XOR updates j in place, and t239 holds the updated value for later terms.
        int t239 = state1.j ^= t218 ^ ~t219 & t210;
        int t240 = state1.V ^ (t209 ^ t195) ^ (t207 ^ t191) & t208;
        state1.f = t240 ^ t216 ^ state1.f;
        int t241 = t240 ^ t212 ^ w2;
        // F is replaced only after the line that read its old value into t191.
        state1.F = t241;
        int t242 = t109 & t241;
        state1.o0 = t241 ^ t242;
        int t243 = ~t241;
        int t244 = t109 & t243;
        int t245 = w2 ^ (w8 | w2);
        int t246 = t245 ^ state1.I0;
        int t247 = ~w11;
        int t248 = t38 ^ (t246 & t247 ^ state1.l1) & ~w1 ^ state1.super__2;
        state1.super__2 = t248;
        int w31 = state1.default__3;
        int t249 = ~t248;
        int t250 = ~(w31 & t249) & t210;
        int t251 = state1.B0;
        int t252 = state1.J ^ t248 & t251;
        int t253 = state1.P0 & t248;
        int w32 = state1.p0;
        int w33 = state1.volatile__2;
        int t254 = ~(state1.u ^ ~w33 & t248) & t210;
        int w34 = state1.g;
        int t255 = t69 & t71;
        int t256 = (t253 ^ w32) & t210;
        int t257 = state1.G0;
        int t258 = ~w34 & t248 ^ t257;
        int t259 = ~state1.Z;
        // The previous line takes ~Z before this line replaces Z with U0 ^ (~oldZ & t248).
        int t260 = state1.Z = state1.U0 ^ t259 & t248;
        int t261 = ~state1.T0;
        int t262 = ~(state1.Z0 ^ t261 & t248) & t210;
        int w35 = state1.for__2;
        int t263 = ~w35;
        int t264 = ((t251 | t248) ^ w34 ^ t254) & t263 ^ (t252 ^ t250) ^ w7;
        state1.n = t264;
        // The field writes in this block derive only from t109, t241 and t264, apart from Q0,
        // which also uses t190.
        int t265 = state1.I0 = t109 & t264;
        int t266 = t264 & t243;
        state1.B0 = t266 ^ t109;
        state1.default__3 = t109 & t266;
        int t267 = ~t264 & t241;
        state1.Z0 = t267;
        state1.V = t267 ^ t244;
        state1.U0 = t109 & t267 ^ t267;
        state1.X0 = t264 ^ t242;
        int t268 = t264 | t241;
        state1.J = t268;
        int t269 = t238 & t220;
        // The inner assignment sets L0 to t268 & ~t241, and l1 then takes t109 & ~L0.
        state1.l1 = t109 & ~(state1.L0 = t268 & t243);
        state1.int__2 = t109 & ~t268 ^ t268;
        int t270 = t264 & t241;
        state1.P = t270;
        int t271 = ~t270;
        int t272 = t109 & t270;
        state1.m1 = t270 ^ t272;
        int t273 = t241 & t271;
        state1.O0 = t273 ^ t109 & t271;
        int t274 = t109 & ~t273;
        state1.p = t267 ^ t274;
        state1.M = t268 ^ t274;
        // Q0 keeps the bits of t190 where t274 is 0.
        state1.Q0 = t190 & ~t274;
        state1.y = t268 ^ t272;
        state1.i1 = t264 ^ t241;
        state1.r1 = t267 ^ t265;
        int t275 = state1.V0;
        int t276 = state1.volatile__2 = (w33 | t248) ^ t275;
        int t277 = state1.A;
        int t278 = t132 ^ t140;
        int t279 = t137 ^ t138;
        int t280 = t137 ^ t255;
        int t281 = t124 ^ t133;
        int t282 = t124 ^ t126;
        int t283 = t125 ^ t255;
        int t284 = t69 ^ t70;
        int t285 = ~(t277 & t249) & t210;
        // R is read inside the parentheses and then replaced, and the new R is XORed with t256 to
        // form t286.
        int t286 = (state1.R = t257 ^ (state1.R | t248)) ^ t256;
        int w36 = state1.goto__4;
        int t287 = t223 ^ t269;
        int t288 = t125 ^ t143;
        int t289 = t276 ^ t262 ^ t286 & t263 ^ w36;
        state1.goto__4 = t289;
        int t290 = ~t289;
        int t291 = ~t145;
        // P0 and the next three fields are masked or OR-ed with t145, so bits set in t145 force
        // T0, L and R0 to 1 and clear P0 and W0.
        state1.P0 = (t167 ^ t62 & t290) & t291;
        state1.T0 = t176 & t290 | t145;
        state1.L = t176 ^ ~t176 & t289 | t145;
        int w37 = state1.b;
        int t292 = t135 & t290;
        state1.R0 = t145 | t289 & t163;
        int t293 = state1.E = t278 ^ (t289 | t132) ^ t239 & ~(t142 ^ t292);
        state1.W0 = t165 & t290 & t291;
        // Nested assignments run inside out: Y is set first, then e0, then import__3, which XORs
        // in w20, its value from before the call.
        int t294 = state1.import__3 = (state1.e0 = ~((state1.Y = t290 & t288) ^ t292 & t239) & w37 ^ t293)
                ^ w20;
        // boolean__3 XORs in its snapshot w24, and public__4 below uses w27 in the same way.
        state1.boolean__3 = (t239 & ~(t124 ^ (t128 | t289)) ^ (t138 ^ t281 & t290)) & w37
                ^ (t125 ^ (t279 | t289) ^ t239 & (t284 ^ (t141 | t289))) ^ w24;
        state1.abstract__2 = (t124 ^ ~t283 & t289 ^ t289 & t255 & t239) & w37
                ^ (t127 ^ t289 & t134 ^ t239 & ~(t124 ^ t289 & t282)) ^ state1.abstract__2;
        int t295 = state1.public__4 = (t124 ^ t139 & t290) & t239 ^ (t127 ^ t289)
                ^ w37 & ~(t239 & ~(t131 ^ (t289 | t135)) ^ t280) ^ w27;
        int t296 = t258 ^ t210 & (w34 ^ t248 & state1.extends__3)
                ^ (t210 & (t248 & ~state1.S0 ^ state1.J0) ^ (t275 ^ t248 & ~state1.k1) | w35) ^ state1.d;
        state1.d = t296;
        // m was read earlier for t73; from here on the field holds the new value, which also XORs
        // in w16.
        int t297 = state1.m = t214 ^ t225 ^ t234 ^ (t236 ^ t228) & t296 ^ w16;
        // long__3 XORs in w25, captured before any part of this update.
        state1.long__3 = ~(t199 ^ t220 & t196 ^ t226) & t296 ^ (t221 ^ t230) ^ w25;
        state1.C0 = t296 & (t235 ^ t232) ^ (t224 ^ t231) ^ t210;
        int t298 = state1.void__3 = t287 ^ t237 ^ ~(t229 ^ t233) & t296 ^ state1.void__3;
        int t299 = (w35 | w32 ^ t248 & state1.y0) ^ (t260 ^ t285) ^ state1.private__2;
        state1.private__2 = t299;
        int t300 = ~t299;
        int t301 = t189 & t300;
        int t302 = t69 | t189 & t299 ^ t299;
        int t303 = t245 ^ state1.static__3;
        // t303 ^ (t303 & ~w11) reduces to t303 & w11, and that value is OR-ed with w1.
        int t304 = (w1 | t303 ^ t303 & t247) ^ state1.m0 ^ state1.a;
        state1.a = t304;
        int t305 = t203 | t304;
        int t306 = t203 ^ t304;
        int t307 = w17 | t306;
        int t308 = state1.i;
        int t309 = ~((t306 ^ t307) & ~w16) & t308;
        int t310 = t304 & t208;
        int t311 = t310 & t56;
        int t312 = ~(t304 & t56 ^ ~(t305 ^ t311) & w16) & t308;
        int t313 = t203 & ~t304;
        int t314 = t313 ^ w17;
        int t315 = w17 | t313;
        int t316 = ~(t203 ^ t315 ^ state1.j1) & t308;
        state1.N = t310 ^ t315;
        int t317 = t304 | t313;
        int t318 = ~(t304 ^ t317 & t56) & w16;
        int t319 = t317 ^ t307;
        int w38 = state1.c0;
        int t320 = t68 & t80;
        // Grouped as w28 | (((w38 ^ (t313 & w17)) & t308) ^ ((t310 ^ t311) & w16)), because t313 ^
        // (t313 & ~w17) reduces to t313 & w17.
        state1.c0 = w28 | (w38 ^ (t313 ^ t313 & t56)) & t308 ^ (t310 ^ t311) & w16;
        state1.protected__2 = (w17 ^ (w16 | t315)) & t308;
        int w39 = state1.n1;
        int t321 = t305 ^ t315;
        int t322 = (t316 ^ (w39 ^ t321)) & ~w28 ^ (t309 ^ (t314 ^ (w16 | t319))) ^ state1.char__4;
        state1.char__4 = t322;
        int t323 = t322 ^ t299;
        int t324 = t189 & ~t323;
        int t325 = t69 | t324;
        int t326 = t189 & t323;
        int t327 = ~t322;
        int t328 = t189 & t327;
        int t329 = t190 | t322 ^ t68;
        int t330 = t75 ^ t322;
        int t331 = ~t190;
        int t332 = t330 ^ t68;
        int t333 = t189 & (t322 & t300);
        int t334 = t75 & t322;
        int t335 = t68 & t334;
        int t336 = t190 | t334 ^ t335;
        int t337 = ~t334;
        // t322 & ~(t75 & t322) reduces to t322 & ~t75, equal to t353.
        int t338 = t322 & t337;
        int t339 = state1.w0 = t330 ^ t68 & ~t338;
        int t340 = t338 ^ t68;
        int t341 = t334 ^ t68;
        int t342 = t68 & t337;
        int t343 = t68 & t327;
        int t344 = (t330 ^ t343) & t190;
        int t345 = ~t340 & t190;
        int t346 = t322 & t299;
        int t347 = t340 ^ t190;
        int t348 = t326 ^ t346;
        int t349 = t69 | t324 ^ t346;
        int t350 = t189 & ~t346 ^ t346;
        int t351 = t346 & t136;
        // E0 and t352 both receive the combined expression through the chained assignment.
        int t352 = state1.E0 = t323 ^ t189 & t322 ^ (t346 ^ t328) & t136 ^ (t69 & ~t348 ^ t350) & t130;
        int t353 = t322 & t80;
        int t354 = t353 & t190;
        int t355 = t68 & t353;
        int t356 = (t353 ^ t330 & t331) & t241;
        int t357 = (t342 ^ t353) & t190;
        int t358 = t68 & t322;
        int t359 = t241 & ~(t334 ^ t358 ^ t344);
        int t360 = t322 | t299;
        int t361 = t189 & t360;
        int t362 = t361 ^ t69 & t348 | t124;
        int t363 = t189 & ~(t360 & t300);
        int t364 = ~t68;
        int t365 = (t361 ^ t351) & t130 ^ (t360 ^ t333 ^ t325);
        int t366 = t75 | t322;
        int t367 = ~t365 & t68;
        // (t75 | t322) & ~t322 reduces to t75 & ~t322.
        int t368 = t366 & t327;
        int t369 = (t350 ^ (t69 | t360)) & t130;
        int t370 = t241 & ~(~(t368 ^ t320) & t190 ^ (t358 ^ t338));
        int t371 = ~t368;
        int t372 = ~(t334 ^ t68 & t371) & t190;
        int t373 = t190 & t371;
        int t374 = t68 & t366;
        int t375 = t322 ^ t374;
        state1.v0 = t375;
        int t376 = t332 ^ t354;
        int t377 = t335 & t331;
        int w40 = state1.if__2;
        int t378 = ~(t357 ^ t375 ^ t356) & w40 ^ (t347 ^ t241 & t371) ^ t191;
        state1.package__3 = t378;
        // ~(t295 & t378) & t378 reduces to t378 & ~t295, the same value later stored in r0.
        state1.S0 = ~(t295 & t378) & t378;
        int t379 = state1.h1 = t295 | t378;
        int t380 = ~t378;
        // (t295 | t378) & ~t378 reduces to t295 & ~t378, the same value later stored in F0.
        state1.x0 = t379 & t380;
        int t381 = t366 ^ t355 ^ t373;
        int t382 = t365 & t364;
        state1.extends__3 = t295 ^ t378;
        state1.r0 = t378 & ~t295;
        state1.F0 = t295 & t380;
        int t383 = t370 ^ (t372 ^ (t368 ^ t374)) ^ ~(t375 ^ t329 ^ t359) & w40 ^ w17;
        state1.K0 = t383;
        state1.d0 = ~t297 & t383;
        state1.l0 = t383 & t297;
        int t384 = t75 ^ t374;
        int t385 = t241 & ~(t384 ^ t377);
        int t386 = t241 & (t339 ^ t190 & (t322 ^ t75 & t327 & t68));
        int t387 = t299 & t327;
        int t388 = t387 ^ t301 ^ t349 ^ t369;
        // m0 is assigned inside the expression first, and y0 then keeps the bits of t297 where the
        // new m0 is 0.
        state1.y0 = t297 & ~(state1.m0 = t352 ^ (t388 | t68) ^ t308);
        // o is set first, and s becomes o XOR w12, its previous value.
        state1.s = (state1.o = t352 ^ t68 & t388) ^ w12;
        int t389 = t387 ^ t363 ^ t302 ^ t362;
        state1.n1 = t389;
        int t390 = t389 ^ t367 ^ w35;
        state1.for__2 = t390;
        int t391 = t298 & ~t390;
        // throw__2 and A split t298 by t390, and k1 and B both receive the same t391.
        state1.throw__2 = t391 & t294;
        state1.A = t298 & t390;
        state1.k1 = t391;
        state1.B = t391;
        // b1 and N0 are assigned inside the expression, and static__3 receives their OR.
        state1.static__3 = (state1.b1 = t382 ^ t389 ^ w21)
                | (state1.N0 = (t336 ^ t241 & ~(t341 ^ t190 & ~(t334 ^ t343))) & w40 ^ (t376 ^ t385) ^ t77);
        state1.c = ~(t241 & ~(t338 ^ t343 ^ t345) ^ t384) & w40 ^ (t381 ^ t386) ^ t2;
        int t392 = t314 ^ t318 ^ t312 ^ (t308 & t321 ^ (t319 ^ w16 & (state1.D = t306 ^ t315)) | w28) ^ state1.t0;
        state1.t0 = t392;
        int t393 = ~t65 & t392;
        state1.Y0 = t118 | t393;
        // ~(~t65 & t392) & t392 reduces to t392 & t65, which becomes break__3.
        int t394 = t118 | (state1.break__3 = ~t393 & t392);
        int t395 = t393 ^ t394;
        state1.i0 = t395;
        int t396 = t393 ^ t119;
        state1.f0 = t396;
        state1.a1 = t396 & t66;
        state1.j1 = t392 & t120 ^ t65;
        int t397 = t65 ^ t392;
        int t398 = t397 ^ t119;
        state1.K = t398;
        int t399 = ~t66;
        // g0 is assigned inside the expression and then XORed into u0.
        state1.u0 = t66 & ~t395 ^ (state1.g0 = t118 | t397);
        int t400 = state1.D0 = t392 | t65;
        int t401 = ~t392 & t65;
        state1.d1 = (t65 ^ t401 & t66) & t123;
        // V0 is assigned first, and e then takes V0 ^ t122.
        state1.e = (state1.V0 = ~(t401 & t120) & t66 ^ t398) ^ t122;
        state1.k0 = (t129 ^ ~(t401 ^ t119) & t66) & t123;
        int t402 = state1.p0 = t401 ^ t394;
        int t403 = t118 | t401;
        state1.u = (t395 ^ (t400 ^ t403) & t66 ^ (t121 ^ t398 & t399) & t123) & t227;
        int t404 = state1.x = t402 ^ ~t403 & t66;
        // J0 is set inside the expression; because the whole result is ANDed with t220, each bit
        // of o1 is 0 wherever the new t is 0.
        state1.o1 = t220 & ((((state1.J0 = t392 | t401) ^ t121) & t399 ^ t396) & t123 ^ t404);
    }
}
