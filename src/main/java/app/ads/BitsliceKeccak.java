/*
 * Runs a bit-parallel boolean circuit over the int fields of a zzaqf object. Only AND, OR, XOR and
 * NOT appear, with no shifts or arithmetic, so bit k of every result depends only on bit k of the
 * inputs, and each int carries 32 independent lanes. The constructor keeps the object. permute
 * copies the fields it needs into locals, chains several hundred intermediate terms, and stores
 * results back into the same object. Many fields are both read and rewritten, often as field =
 * expression ^ old field, so each call's output depends on the values left by earlier calls.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaqd;
import com.google.android.gms.internal.ads.zzaqf;

/*
 * Mixes the words held in the shared state object in place with a fixed
 * bitwise circuit. The byte array arguments are not read.
 */
public final class BitsliceKeccak implements BlockTransform {

    /**
     * The only state. The reference is fixed at construction, but the object it points to is
     * rewritten by every permute call, so all holders of the same zzaqf see the updates.
     */
    private final zzaqf state;

    /**
     * Keeps a reference to the caller's zzaqf rather than a copy, so permute mutates the caller's
     * object directly.
     */
    public BitsliceKeccak(zzaqf i, zzaqd j) {
        state = i;
    }

    /**
     * Each call reads the current field values and overwrites a large subset of them, so repeated
     * calls continue from the previous output instead of restarting from fixed inputs.
     */
    @Override
    public final void permute(byte[] elts, byte[] other) {
        zzaqf state1 = this.state;
        // Old values are captured in locals before any statement overwrites the field. Later
        // statements, such as the store to private__2, combine new terms with these captured
        // values, so moving a read below its matching write would feed the new value back in and
        // change the output.
        int fInterface = state1.interface__2;
        int fw = state1.w;
        int fR0 = state1.R0;
        int fSuper = state1.super__2;
        // Java binds & tighter than ^, and ^ tighter than |, so this is ((interface__2 & w) ^ R0)
        // | super__2. The same precedence governs every expression below, and adding or removing
        // parentheses changes results. Per lane, interface 1, w 1, R0 1, super 0 gives (1^1)|0 =
        // 0.
        int t1 = fInterface & fw ^ fR0 | fSuper;
        int fC0 = state1.C0;
        int t3 = ~fC0;
        int fPublic = state1.public__4;
        int t4 = ~fPublic;
        int t5 = fInterface & t4;
        int fg = state1.g;
        int t6 = fg ^ t5 ^ state1.W0;
        int t7 = ~state1.H1 & fInterface ^ state1.K1 ^ state1.Q0 ^ state1.A1;
        int t8 = fw ^ t5 ^ state1.e0 ^ state1.a1;
        int t9 = ~fg & fInterface ^ state1.a ^ state1.u;
        int t10 = fR0 & fInterface ^ state1.G1;
        int t11 = state1.u1 ^ t10;
        int t12 = t10 & fSuper ^ state1.B;
        int t13 = fSuper & ~(state1.M1 ^ fInterface) ^ state1.F0 | fC0;
        int fA0 = state1.A0;
        // t15, the XOR of five fields, feeds many of the following terms, including the ones built
        // with private__2, class__2, g1 and if__2.
        int t15 = state1.G0 ^ fA0 ^ state1.f0 ^ state1.M ^ state1.char__4;
        int fPrivate = state1.private__2;
        int t16 = fPrivate | t15;
        int fClass = state1.class__2;
        int t17 = fClass | t16;
        int t18 = ~fClass;
        int t19 = t15 & fPrivate;
        int t20 = fClass | t19;
        int fr1 = state1.r1;
        int t21 = t16 & ~fPrivate ^ t20;
        int t22 = fr1 ^ t21;
        int fImplements = state1.implements__2;
        int t23 = fImplements & t20;
        int t24 = t19 & t18;
        int t25 = ~(t19 ^ t24) & fImplements;
        int fg1 = state1.g1;
        int t26 = ~t15;
        int t27 = fg1 & t26;
        int t28 = state1.f ^ t27;
        int fz0 = state1.z0;
        int t29 = t28 | fz0;
        int fIf = state1.if__2;
        int t30 = ~t27 & fIf;
        int t31 = ~fz0;
        int fTransient = state1.transient__2;
        // Since t27 = g1 & ~t15, t15 | t27 equals t15 | g1. For example, t15 = 0b0101 and g1 =
        // 0b0011 give t27 = 0b0010 and t32 = 0b0111. transient__2 is then flipped in every lane
        // where t32 is 1.
        int t32 = t15 | t27;
        state1.transient__2 = t32 ^ fTransient;
        int t33 = fIf & t32;
        int t34 = t26 & fIf;
        int fh = state1.h;
        int t35 = t32 ^ fIf ^ (fz0 | t34) | fh;
        int t36 = t15 ^ fPrivate;
        int t37 = ~t36 & fImplements;
        int fO = state1.O;
        int t39 = t36 & t18;
        int t40 = ~(fPrivate ^ t39) & fImplements;
        int t41 = t22 ^ fO & (t15 ^ t40);
        int t42 = ~(t19 ^ t20 ^ t40) & fO;
        int t43 = (t37 ^ t21) & fO ^ (t15 ^ t39 ^ ~(t36 ^ t17) & fImplements);
        int t44 = fz0 | t43;
        int t45 = t43 & fz0;
        int t46 = t36 ^ t24;
        int t47 = t25 ^ t46 ^ ~(t16 & t18 ^ t15 ^ t37) & fO;
        // t48 folds in the old m0, so m0 accumulates: its new value is the previous m0 XOR a
        // function of this call's inputs. The same accumulate pattern recurs for q1, short__2,
        // for__2, b1 and others.
        int t48 = (fz0 | t47) ^ t41 ^ state1.m0;
        state1.m0 = t48;
        int fX = state1.X;
        int t50 = fX ^ t48;
        int t51 = state1.q1 ^ (t47 & fz0 ^ t41);
        state1.q1 = t51;
        // Uses the old x0 and J0. The next two statements overwrite both, so this line must stay
        // ahead of them. t52 keeps the new short__2 for the later block built around break__3.
        int t52 = state1.short__2 = state1.x0 & t51 ^ state1.J0 ^ state1.short__2;
        int fConst = state1.const__2;
        state1.x0 = t51 ^ fConst;
        int t53 = state1.J0 = fConst & t51;
        int t54 = ~state1.else__4;
        int t55 = state1.z1 ^ t54 & t51 ^ fO;
        state1.O = t55;
        int t56 = ~t51;
        // Chained assignment: else__4 and z1 both receive const__2 & ~t51. The old else__4 was
        // already consumed in t54, so its value is used before being replaced.
        state1.z1 = state1.else__4 = fConst & t56;
        int t57 = ~state1.o;
        int fy1 = state1.y1;
        int t58 = state1.synchronized__2 = t51 & t57 ^ fy1 ^ state1.synchronized__2;
        state1.o = t53;
        // The right side reads the old N before the store. t59 keeps the new value, which later
        // pairs with b0 (t254) in the r1, G0 and V0 terms.
        int t59 = state1.N = fy1 ^ state1.N & t56 ^ fg1;
        int fFor = state1.for__2;
        int t60 = t46 ^ t23 ^ t42;
        // t61 is the new for__2. The next four statements use it to update n1, goto__4, d and
        // private__2, so for__2 must be computed first.
        int t61 = t60 ^ t44 ^ fFor;
        state1.for__2 = t61;
        int t62 = state1.n1 = t8 & t61 ^ state1.y ^ state1.n1;
        int t63 = state1.goto__4 = t11 ^ t13 ^ t61 & t7 ^ state1.goto__4;
        int t64 = state1.d = ~t9 & t61 ^ state1.E ^ state1.d;
        int t65 = t6 ^ t1 & t3 ^ ~t12 & t61 ^ fPrivate;
        state1.private__2 = t65;
        int t66 = t60 ^ t45 ^ state1.b1;
        state1.b1 = t66;
        int t67 = state1.s0 & t66;
        int fx1 = state1.x1;
        int t68 = t67 ^ fx1;
        int t69 = t55 | t65;
        int t70 = state1.q & t66;
        int fb0 = state1.b0;
        int t71 = t70 ^ fb0;
        int fImport = state1.import__3;
        int t72 = ~fImport;
        int fL = state1.L;
        // The trailing | import__3 applies to the whole XOR on its left, ((~L & t66) ^ B1) |
        // import__3, so lanes where import__3 is 1 give 1 regardless of t66. t76, t82, t83 and t89
        // have the same shape.
        int t74 = ~fL & t66 ^ state1.B1 | fImport;
        int fU0 = state1.U0;
        int fFinally = state1.finally__3;
        int t76 = ~fU0 & t66 ^ fFinally | fImport;
        int t77 = (~state1.Y & t66 ^ fU0) & fImport;
        int t78 = state1.m & t66;
        int t79 = state1.float__2 ^ t78;
        int t80 = fL ^ (t66 | fx1);
        int t81 = state1.g0 ^ t66;
        int t82 = state1.t1 & t66 ^ fb0 | fImport;
        int t83 = ~t66 & fFinally | fImport;
        int t84 = state1.Z ^ ~fb0 & t66;
        int t85 = ~state1.strictfp__2;
        int t86 = state1.C ^ t85 & t66;
        int t87 = ~state1.O0;
        int t88 = fFinally ^ t66;
        int t89 = state1.k1 ^ t87 & t66 | fImport;
        int t90 = t66 & state1.J1 ^ state1.L1;
        int t91 = fg1 | t15;
        int t92 = fIf & ~t91;
        int t93 = t27 ^ t92;
        int t94 = fg1 & t15;
        int t95 = ~fg1 & t15;
        // Z was read as an input to t84 a few lines up, so it is overwritten only after that use.
        // Its new value t95 = ~g1 & t15 is also reused locally.
        state1.Z = t95;
        int t96 = t32 & t31;
        int t97 = t15 ^ t30 ^ t29;
        int t98 = fh | (t27 ^ t34) & t31 ^ t95;
        int t99 = ~t95;
        // t100 = ~(~g1 & t15) & t15 reduces to g1 & t15, the same value as t94. For example, g1 =
        // 0b0110 and t15 = 0b0011 give t95 = 0b0001 and t100 = 0b0010.
        int t100 = t99 & t15;
        int t101 = fz0 | t100;
        int t102 = fh | t34 ^ ~(t95 ^ fIf & t99) & fz0;
        int fV = state1.V;
        int t104 = t27 ^ t33;
        state1.D1 = fV ^ t100 ^ t35;
        int t105 = t90 ^ t89;
        int t106 = t79 ^ t82;
        int t107 = t81 ^ t76;
        int t108 = t80 ^ t77;
        int t109 = t80 ^ t74;
        int t110 = t68 ^ t71 & t72;
        // t95 ^ (if__2 & t95) reduces to t95 & ~if__2. That value is combined into the new w here
        // and, through t115, into N0.
        int t111 = t95 ^ fIf & t95;
        // w, read at the top as fw, is replaced only here, after its last reads in t1 and t8.
        state1.w = fh | t111 ^ t96;
        int t112 = ~fh;
        int t113 = fg1 ^ t15;
        int fB0 = state1.B0;
        // Because & binds tightest, ~(...) & B0 masks only the first bracket. The remaining
        // brackets and the old N0 are XORed in unmasked. t115 becomes the new N0 and drives the
        // interface__2/void__3 block that follows.
        int t115 = ~(t91 ^ t92 ^ (t113 ^ t30) & t31 ^ (t111 ^ t101) & t112) & fB0
                ^ ((fh | t100 ^ t111 & fz0) ^ (t104 ^ (fz0 | t111))) ^ state1.N0;
        state1.N0 = t115;
        int t116 = fInterface & t115;
        int t117 = ~t61;
        int fj0 = state1.j0;
        int t118 = fj0 | t116 & t117;
        int fVoid = state1.void__3;
        int t119 = fVoid ^ t115;
        int t120 = fInterface & t119;
        int t121 = t119 ^ fInterface;
        int t122 = ~t115;
        int t123 = fVoid & t122;
        int t124 = fInterface & t123;
        int t125 = fVoid ^ t124;
        int t126 = fj0 | fVoid ^ (t125 | t61);
        int t127 = ~t124 & t61;
        int t128 = fVoid ^ t127;
        int t129 = ~fj0;
        int t130 = fInterface ^ t124 & t61;
        int t131 = fInterface & t122;
        int t132 = (t115 ^ t131) & t117;
        int t133 = fj0 | fInterface ^ t132;
        int t134 = ~t107 & t115 ^ t108 ^ fClass;
        state1.class__2 = t134;
        int t135 = t63 ^ t134;
        int t136 = t63 & t134;
        int t137 = fInterface & ~t123;
        int t138 = ~t136;
        int t139 = ~t63;
        // f0 = t134 & ~t63 and B = t63 | t134 both use the new class__2 and goto__4. The old f0
        // and B were consumed earlier, in t15 and t12.
        int t140 = state1.f0 = t134 & t139;
        int t141 = state1.B = t63 | t134;
        int t142 = ~t134;
        int t143 = t63 & t142;
        int t144 = ~t106 & t115 ^ t109 ^ state1.T;
        state1.T = t144;
        int t145 = fVoid | t115;
        int t146 = state1.x = t105 ^ ~t110 & t115 ^ state1.x;
        int t147 = ~t131 & t61;
        int fM0 = state1.M0;
        int t149 = t64 & t58;
        // M0 accumulates like m0: the new M0 is the old M0 (fM0, read just above) XOR a mix of
        // void__3, interface__2, t61 and import__3 terms, with t129 = ~j0 masking one inner group.
        int t150 = state1.M0 = t145 ^ fInterface ^ (fInterface & (t115 & fVoid) ^ t123) & t61 ^ t126
                ^ fImport & ~(t125 ^ (t145 ^ t120 | t61) ^ ((t119 ^ t116 | t61) ^ fVoid) & t129) ^ fM0;
        int t151 = t84 ^ t83 ^ ~(t88 ^ t86 & t72) & t115 ^ state1.throws__3;
        state1.throws__3 = t151;
        int t152 = ~fVoid & t115;
        int t153 = ~t152;
        int t154 = fImport & ((fInterface & ~t145 ^ t123) & t117 ^ (fj0 | t152 ^ t132)) ^ (t119 ^ t127 ^ t130 & t129)
                ^ state1.final__2;
        state1.final__2 = t154;
        int t155 = t154 & t58;
        int t156 = t64 & t155;
        int t157 = fImport & ~(t128 ^ (fj0 | ~(t115 & t153) & t61));
        int t158 = ~t154;
        int t159 = t64 & t158;
        int t160 = t58 ^ t159 | t144;
        int t161 = ~(t154 ^ t156) & t144;
        // O0 gets t154 & t63, and L gets t63 with those bits cleared, that is t63 & ~t154.
        // Example: t154 = 0b1100 and t63 = 0b1010 give O0 = 0b1000 and L = 0b0010. The old O0 and
        // L were consumed earlier, in t87 and in t74/t80.
        state1.L = ~(state1.O0 = t154 & t63) & t63;
        state1.x1 = t154 & t139;
        int t162 = t58 ^ t154;
        int t163 = t64 & ~t162;
        int t164 = t144 & (t58 ^ t163);
        int t165 = ~t144;
        int t166 = t64 & t162;
        state1.C1 = t154 & t151;
        int t167 = t58 | t154;
        int t168 = t167 ^ t159;
        int t169 = t168 | t144;
        int t170 = t64 & ~t167 ^ t155;
        int t171 = t144 & t170;
        state1.double__3 = t63 & t158;
        int t172 = t58 & t158;
        int t173 = t172 | t144;
        int t174 = (t172 ^ t149) & t165;
        int t175 = t64 & ~t172;
        int t176 = t172 | t154;
        int t177 = t64 & t176;
        int t178 = t144 & (t176 ^ t163);
        int t179 = state1.M1 = t154 | t63;
        int t180 = t58 ^ t174;
        int t181 = t141 & t142;
        int t182 = t115 ^ t137;
        int t183 = (t27 ^ t30) & t31;
        // e0 = (t154 | t63) & ~t63 simplifies to t154 & ~t63. r0 is that value OR the new
        // throws__3 (t151).
        state1.r0 = (state1.e0 = t179 & t139) | t151;
        int t184 = ~t58 & t154;
        int t185 = (t184 ^ t149) & t165;
        int t186 = t64 ^ t185;
        int t187 = t64 & t184;
        state1.h1 = t154 ^ t63;
        int t188 = t104 & t31;
        int t189 = state1.m = t129 & (t147 ^ fInterface & t152) ^ (t121 ^ t61 & t153) ^ t157 ^ fIf;
        int t190 = t162 ^ t149;
        int t191 = t154 ^ t149;
        int t192 = t145 ^ fInterface & t153;
        int t193 = fImport & ~(t61 & ~t192 ^ t182 ^ t133) ^ (t125 ^ t61 & t192 ^ t118) ^ state1.b;
        state1.b = t193;
        int t194 = t113 ^ t92;
        int t195 = t63 & t193;
        int t196 = fIf & ~t113;
        int t197 = state1.package__3 ^ (t113 ^ t34 ^ t183 ^ t102 ^ fB0 & ~(t93 ^ (fg1 ^ t196) & t112));
        state1.package__3 = t197;
        // (public | t197) & ~public reduces to t197 & ~public, the same as t208 below. For
        // example, public = 0b1100 and t197 = 0b1010 give 0b0010 either way.
        int t198 = (fPublic | t197) & t4;
        int t199 = ~t181;
        int fNew = state1.new__2;
        int t200 = fNew | t198;
        int t201 = fPublic ^ t200;
        int t202 = ~fNew;
        int fS0 = state1.S0;
        int t204 = ~(fPublic & ~t197 & t202 ^ t198) & fS0;
        int t205 = t197 & fPublic;
        int t206 = fPublic & ~t205;
        int t207 = fNew | t206;
        int t208 = t197 & t4;
        int t209 = ~(t208 ^ t200) & fS0;
        int t210 = t208 & t202;
        int t211 = fS0 & t197;
        int t212 = t197 ^ fPublic;
        int t213 = fS0 & t212;
        int t214 = ~t210 & fS0;
        int fReturn = state1.return__3;
        int t215 = fNew | t212;
        int t216 = t197 ^ t215 ^ t204 ^ (t201 ^ t213) & fReturn;
        int t217 = fC0 & ~t216;
        int t218 = t216 & t3;
        int t219 = ~(fPublic ^ t215) & fS0;
        int t220 = fReturn & (t200 ^ t219);
        int ft = state1.t;
        // The terms from here to t230 combine the new final__2 (t154), synchronized__2 (t58), d
        // (t64) and T (t144). Several are later masked by t234 (the new t) and then by t366 (the
        // new l) to produce C0, u, Q and void__3.
        int t221 = (t176 ^ t177) & t165;
        int t222 = t185 ^ t184;
        int t223 = t166 ^ t178;
        int t224 = t191 ^ t174;
        int t225 = t172 ^ t166 ^ t160;
        int t226 = t170 ^ t190 & t165;
        int t227 = t168 ^ t161;
        int t228 = t166 ^ t169;
        int t229 = (t155 ^ t163) & t165;
        int t230 = t154 ^ t164;
        int t231 = t97 ^ t98;
        int t232 = t206 ^ t210;
        int t233 = t232 ^ t209 ^ t220;
        int t234 = t217 ^ t233 ^ ft;
        state1.t = t234;
        int t235 = t184 ^ t156;
        int t236 = t194 ^ t188;
        int t237 = t154 ^ t235 & t165;
        int t238 = ~t224;
        int t239 = t184 ^ t175 ^ t173;
        int t240 = ~t180;
        int t241 = ~t229;
        int t242 = ~(t235 ^ t171);
        int t243 = t234 & t186;
        // t and j both XOR t233 into their old values. t takes the extra term C0 & ~t216, and j
        // takes t216 & ~C0, which cover complementary lanes of t216.
        int t244 = state1.j = t218 ^ t233 ^ state1.j;
        int t245 = t232 ^ t214 ^ fReturn & (t205 ^ t207 ^ t213);
        int fBreak = state1.break__3;
        int t246 = ~(fPublic ^ t219) & fReturn ^ (t212 ^ t200 ^ t211);
        int t247 = fC0 & ~t245 ^ t246 ^ fBreak;
        state1.break__3 = t247;
        int t248 = ~t52;
        int t249 = t247 & t248;
        int t250 = t52 ^ t249;
        int t251 = t247 & t52;
        int t252 = t52 ^ t251;
        int t253 = ~t150;
        int t254 = t245 & t3 ^ t246 ^ fB0;
        state1.b0 = t254;
        int t255 = ~t59;
        // t256 = b0 & ~N, so t257 = t256 | N reduces to b0 | N, which equals t258. For example, b0
        // = 0b0110 and N = 0b0011 give t256 = 0b0100 and t257 = t258 = 0b0111.
        int t256 = t254 & t255;
        int t257 = t256 | t59;
        int t258 = t254 | t59;
        int t259 = t146 | t258;
        int t260 = t254 ^ t59;
        int t261 = t59 & t254;
        int t262 = ~t254;
        int t263 = t59 & t262;
        // r1 was read at the start as fr1 (in t22) and is replaced here. t263 = N & ~b0, and t259
        // brings in x (t146) as t146 | b0 | N.
        state1.r1 = t263 ^ t259;
        int t264 = ~t263;
        int t265 = t59 & t264;
        int t266 = t231 ^ fB0 & (t236 ^ (t94 ^ fIf & t113 ^ state1.D0) & t112) ^ state1.K0;
        state1.K0 = t266;
        int fWhile = state1.while__4;
        int t267 = fWhile ^ t266;
        int t268 = fNew | t266;
        int fe = state1.e;
        int fT0 = state1.T0;
        int fInstanceof = state1.instanceof__2;
        int t270 = ~fe & t266 ^ fT0 | fInstanceof;
        int fi0 = state1.i0;
        int t271 = ~t266;
        int fN1 = state1.N1;
        int t273 = fInstanceof | fN1 ^ fi0 & t271;
        int t274 = ~state1.i1 & t266 ^ state1.native__3;
        int fSwitch = state1.switch__3;
        int t275 = state1.extends__3 ^ t266 & fSwitch | fInstanceof;
        // t266 & i0 ^ i0 equals i0 & ~t266, because lanes where t266 is 1 cancel. Example: i0 =
        // 0b1100 and t266 = 0b1010 give 0b1000 ^ 0b1100 = 0b0100.
        int t276 = t266 & fi0 ^ fi0;
        int t277 = ~fInstanceof;
        int t278 = ~fX & t266;
        int t279 = t48 & t278;
        int t280 = ~fT0 & t266 ^ fe | fInstanceof;
        int t281 = ~fN1;
        int t282 = t278 & fNew;
        int t283 = ~state1.o1 & t266 ^ state1.P0 ^ state1.default__3;
        int fq0 = state1.q0;
        int t284 = (t278 ^ t48) & fNew & t281;
        int t285 = t252 & t253;
        int t286 = t162 ^ t187;
        // q0 accumulates. t288, the new short__2 XOR the new q0, then combines with break__3
        // (t247) and ~M0 (t253) to form the terms t290–t314 used for switch__3, j0, a and A0.
        int t287 = t283 ^ (t276 ^ t276 & t277 | fConst) ^ fq0;
        state1.q0 = t287;
        int t288 = t52 ^ t287;
        int t289 = t177 & t165;
        int t290 = t288 ^ t247 | t150;
        int t291 = ~t288 & t247;
        int t292 = t288 ^ t291 | t150;
        int t293 = t248 & t287;
        int t294 = t250 ^ t150 & (t293 ^ t249);
        int t295 = ~t293;
        int t296 = ~(t287 & t295) & t247 ^ t293 | t150;
        int t297 = t247 ^ t293 & t253;
        int t298 = t293 ^ t247;
        int t299 = t247 & t293 & t253;
        int t300 = t295 & t247 ^ t288;
        int t301 = t300 | t150;
        int t302 = t300 ^ t150;
        int t303 = t250 ^ (t298 | t150);
        int t304 = ~t287 & t52;
        int t305 = t287 | t304;
        int t306 = t247 & t305;
        int t307 = t150 & t305;
        int t308 = t293 ^ t306 ^ t150;
        int t309 = t287 ^ t306 | t150;
        int t310 = t247 & t304;
        int t311 = t247 & t287;
        int t312 = t52 & t287;
        int t313 = t312 ^ t247;
        int t314 = (t305 ^ t247 & ~(t52 | t287)) & t253;
        int t315 = (~state1.a0 & t266 ^ state1.c0) & t277;
        int t316 = fX ^ t266;
        int t317 = fN1 | t316 ^ t282;
        int t318 = t48 & t266;
        int t319 = fX & t266;
        int t320 = fNew | t319 ^ t318;
        int t321 = ~t319;
        int t322 = t48 & t321;
        int t323 = t48 & t319;
        int t324 = (t278 ^ t323) & t202;
        int t325 = t48 & ~(t321 & t266);
        // v0 accumulates over a mix of X, t48 (the new m0), t266 (the new K0) and new__2 terms.
        // The new v0 (t326) then combines with b0, N and x for the block of outputs from c1 to i.
        int t326 = state1.v0
                ^ (t316 ^ (fNew | t323) ^ (t319 ^ t322) & t281 ^ (fS0 | t266 ^ t322 ^ (t278 ^ t322) & t202 ^ t284));
        state1.v0 = t326;
        int t327 = t251 ^ t285;
        int t328 = t146 | t263 ^ t326 & t257;
        int t329 = t326 & t264;
        int t330 = t263 ^ t329;
        int t331 = t146 | t330;
        state1.c1 = t329;
        int t332 = t326 & t263;
        int t333 = t59 ^ t332;
        int t334 = t326 & t254;
        int t335 = t260 ^ t334;
        int t336 = t146 | t335;
        state1.G0 = t326 & t260 ^ t259;
        int t337 = (t311 ^ t296) & t326;
        int t338 = t286 ^ t289;
        int t339 = t304 ^ t291 ^ t285;
        int t340 = t314 ^ (t304 ^ t306);
        int t341 = t313 ^ t301;
        int t342 = t312 ^ t311 ^ t292;
        int t343 = t293 ^ t310 ^ t309;
        int t344 = t298 ^ t307;
        int t345 = t234 & t227;
        int t346 = t234 & t222;
        int t347 = t191 ^ t221;
        state1.v = t326 & t256;
        int t348 = ~t146;
        // Apart from switch__3, which also uses n1 and break__3-based terms and XORs in its old
        // value, the stores from here to long__3 are direct functions of t326, t254, t59 and t146
        // (the new v0, b0, N and x), not accumulated into old values.
        state1.V0 = t333 ^ t334 & t348;
        state1.f = t330 ^ (t146 | t256 ^ t326);
        state1.native__3 = (t263 ^ t332) & t348;
        state1.q = ~t326 & t146;
        int t349 = t326 & t262;
        int t350 = t59 ^ t349;
        state1.U = t335 ^ t350 & t146;
        state1.E0 = t350 ^ t336;
        state1.Y0 = t258 ^ t326 & t261 ^ t336;
        state1.u1 = t254 ^ t326 & t255 ^ (t254 ^ t332 | t146);
        state1.switch__3 = t62 & (t297 ^ ~t290 & t326) ^ (~t299 & t326 ^ t302) ^ fSwitch;
        state1.default__3 = (t146 | t265 ^ ~t260 & t326) ^ (t258 ^ t349);
        state1.long__3 = t254 ^ t334 ^ t331;
        state1.j0 = t337 ^ t341 ^ (t294 ^ ~t342 & t326) & t62 ^ fj0;
        // a receives the new value, and m1 its bitwise complement. The next line does the same for
        // A0 and t1. The old a and A0 were consumed at the start, in t9 and t15.
        state1.m1 = ~(state1.a = ~t343 & t326 ^ t340 ^ t62 & ~(t326 & t339 ^ t327) ^ state1.G);
        state1.t1 = ~(state1.A0 = t62 & ~(t344 ^ ~t303 & t326) ^ (t340 ^ (t308 | t326)) ^ fNew);
        int t351 = t274 ^ t270;
        int t352 = t230 ^ t243;
        int t353 = t225 ^ t234 & t242;
        int t354 = t223 ^ t234 & t228;
        int t355 = t226 ^ t234 & t241;
        state1.i = t260 ^ t326 ^ t328;
        int t356 = t239 ^ t345;
        int t357 = t237 ^ t346;
        int fZ0 = state1.Z0;
        int t359 = t347 ^ t234 & t238;
        int t360 = fN1 | fX ^ (t266 ^ t318) & t202;
        int t361 = t48 & t271;
        int t362 = t361 & t202;
        int fProtected = state1.protected__2;
        // h was captured as fh at the start and used throughout the t35–t156 terms. It is replaced
        // only now, and t363 carries the new value into the outputs from extends__3 to throw__2.
        int t363 = state1.h = (fConst | fN1 ^ fZ0 & t266 ^ t280) ^ (~fWhile & t266 ^ fProtected ^ t273) ^ fh;
        int t364 = ~t189;
        int t365 = (fi0 ^ ~state1.D & t266) & t277;
        int t366 = t351 ^ ~fConst & (~state1.I0 & t266 ^ state1.n ^ t315) ^ state1.l;
        state1.l = t366;
        // As with a and m1, each chained assignment here stores a value and its complement: C0/A1,
        // u/M and Q/E1. Each value mixes in at least one term masked by t366, the new l, so per
        // lane l picks whether that term contributes.
        state1.A1 = ~(state1.C0 = t353 ^ ~(t338 ^ t234 & t240) & t366 ^ fC0);
        state1.M = ~(state1.u = t366 & t352 ^ t355 ^ fN1);
        state1.E1 = ~(state1.Q = ~t357 & t366 ^ t354 ^ state1.Q);
        state1.void__3 = t366 & t359 ^ t356 ^ fVoid;
        int t367 = state1.P = t266 ^ t48 ^ t320;
        int t368 = fX | t266;
        int t369 = t48 & ~t368;
        int t370 = t50 ^ (fX ^ t369) & t202 ^ t317;
        int t371 = (fX ^ (t278 ^ t369) & fNew ^ t360 | fS0)
                ^ (t319 ^ t369 ^ (fNew | t48 & t368 ^ t368) ^ (t368 ^ t279) & t281) ^ t15;
        state1.char__4 = t371;
        int t372 = ~t55;
        int t373 = t371 & t364;
        state1.extends__3 = t373;
        int t374 = t363 & t364;
        state1.s1 = t373 ^ t374;
        state1.e = t373 ^ t363;
        int t375 = t371 & t372;
        int t376 = t65 ^ t375;
        int t377 = ~t65;
        int t378 = t371 ^ t65;
        int t379 = t55 | t378;
        int t380 = t363 & t371;
        state1.while__4 = t380;
        int t381 = t363 & t373;
        int t382 = t363 & ~(~t373 & t371);
        int t383 = ~t371;
        int t384 = t363 & t383;
        // g1 was read as fg1 near the start and is replaced only now. Its new value is (t371 ^
        // t65) ^ (O | t371), using the new char__4, private__2 and O.
        int t385 = state1.g1 = t378 ^ (t55 | t371);
        int t386 = t65 | t371;
        int t387 = t55 | t386;
        int t388 = t386 & t377;
        int t389 = state1.C = t55 | t388;
        int t390 = t189 | t371;
        state1.p1 = t390 ^ t363;
        int t391 = t363 & ~t390;
        state1.H1 = t189 ^ t391;
        state1.J1 = t391;
        state1.T0 = t254 & ~(t390 ^ t374);
        state1.finally__3 = t373 ^ t384;
        int t392 = t371 & t65;
        int t393 = ~t392 & t65;
        int t394 = t55 | t393;
        // R0 = (char__4 & private__2) ^ (O | private__2), all three being new values. The old R0
        // fed t1 at the start.
        int t395 = state1.R0 = t392 ^ t69;
        int t396 = t189 & t383;
        state1.s0 = t396;
        int t397 = t363 & ~t396;
        state1.o1 = t382 ^ t396;
        state1.a0 = t396 ^ t380;
        state1.U0 = t396 ^ t381;
        int t398 = t396 | t371;
        state1.G1 = t398 ^ t381;
        state1.W0 = t254 & (t398 ^ t397);
        state1.D0 = t397 ^ t396;
        state1.A = t363 & t396 ^ t373;
        state1.Q0 = t396 ^ t384;
        state1.j1 = t396 ^ t363;
        state1.S = t189 ^ t380;
        int t399 = t189 ^ t371;
        state1.throw__2 = t189 ^ t363 & t399;
        state1.W = t399 ^ t363;
        state1.F1 = t399 ^ t384;
        int t400 = t65 & t383;
        int t401 = t55 ^ t371;
        int t402 = t368 & t271;
        state1.d0 = t402;
        int t403 = ~fS0;
        // t0 accumulates. Its new value t404 and the new T (t144) then give new__2 = T & ~t0 and
        // f1 = w0 = T | t0.
        int t404 = ((t325 ^ (fNew | t402)) & t281 ^ (t266 ^ t361 ^ t324)) & t403 ^ t370 ^ state1.t0;
        state1.t0 = t404;
        int t405 = t144 & ~t404;
        state1.new__2 = t405;
        state1.k1 = t144 ^ t404;
        int t406 = t393 ^ t379;
        int t407 = t193 & t199;
        int t408 = t134 & t138;
        int t409 = state1.f1 = t404 | t144;
        // L0 and n0 receive the same value as new__2, so the three fields hold equal values after
        // this call.
        state1.L0 = t405;
        state1.w0 = t409;
        state1.n0 = t405;
        state1.int__2 = t150 & ~((t144 ^ t405) & t287);
        int t410 = t388 ^ t387;
        int t411 = t393 ^ t394;
        int t412 = t378 & t372;
        int t413 = (fProtected ^ t266 & ~state1.I ^ t365 | fConst) ^ (t267 ^ t275) ^ fImplements;
        state1.implements__2 = t413;
        int t414 = ~t413;
        int t415 = t141 & t414;
        int t416 = t193 | t134 ^ t415;
        int t417 = t143 & t414;
        int t418 = t143 ^ t417;
        state1.i1 = t418;
        int t419 = ~t193;
        int t420 = t134 & (t371 & t377 & t413 ^ t411);
        int t421 = ~(t63 ^ (t413 | t141)) & t193;
        int t422 = ~t412;
        int t423 = state1.P0 = t140 & t414;
        int t424 = t134 ^ (t413 | t134);
        state1.a1 = t424 ^ t418 & t419 ^ t244 & ~(t424 ^ t195);
        int t425 = ~(t413 | t63) & t193;
        // Chained: static__3 gets t423 ^ t425, and o0 gets that value XOR (j & (f0 ^ t425)), where
        // t244 is the new j and t140 the new f0.
        state1.o0 = (state1.static__3 = t423 ^ t425) ^ t244 & (t140 ^ t425);
        state1.I = t244 & ~(t134 ^ t425) ^ ((state1.y = t141 ^ (t413 | t408)) ^ t407);
        int t426 = t135 ^ t413;
        state1.F0 = t426;
        int t427 = t136 & t414;
        int t428 = t143 ^ t427;
        state1.c0 = t428;
        int t429 = state1.D = t428 ^ t416;
        int t430 = state1.p0 = t401 ^ t413 & t376;
        state1.g0 = t244 & (t428 ^ t195) ^ (state1.z = t193 | t413);
        state1.n = t430 ^ t134 & ((t413 | t379) ^ t400);
        state1.R = t422 & t413 ^ t410 ^ t134 & ~(t389 ^ t413 & t400);
        state1.K1 = (state1.Z0 = t385 ^ (t400 ^ t375) & t413) ^ t134 & ~(t411 ^ t406 & t414);
        state1.I1 = t395 ^ ~(t393 ^ t412) & t413 ^ t420;
        state1.I0 = (state1.i0 = (t140 ^ t415) & t419 ^ t426) ^ t244 & ~((t135 ^ t417) & t419 ^ t418);
        state1.protected__2 = t244 & ~((state1.B1 = t141 ^ (t413 | t135)) ^ t421) ^ (t424 & t419 ^ t426);
        state1.d1 = t244 & ((t63 ^ t63 & t414) & t419 ^ t413) ^ t429;
        state1.y1 = t244 & ~(t417 & t193) ^ (~t427 & t193 ^ t426);
        int t431 = t48 & (fX & t271);
        state1.Y = t431;
        // E, L1 and continue__2 are set in one chain: E = P ^ (N1 | Y ^ t362), L1 = E ^ a term
        // masked by ~S0, and continue__2 accumulates L1 into its old value.
        state1.continue__2 = (state1.L1 = (state1.E = t367 ^ (fN1 | t431 ^ t362))
                ^ (t402 ^ (fN1 | t431 ^ t268)) & t403) ^ state1.continue__2;
        // V ends up as if__2 & ~(g1 ^ t15), built from start-of-call values. The old V was
        // consumed earlier in the D1 store.
        state1.V = t196;
    }
}
