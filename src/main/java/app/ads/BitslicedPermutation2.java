/*
 * Updates a shared state object in place using only bitwise AND, OR, XOR and NOT on its int
 * fields. BitslicedPermutation2 keeps that state from construction. Each permuteBlock call reads
 * many fields into locals, derives intermediate terms and writes results back, so the next call
 * starts from what this one left. No shifts or arithmetic are used, so bit k of every field
 * written depends only on bit k of the fields read, and each of the 32 bit positions evolves as
 * its own lane. Nothing here synchronizes access, so concurrent calls on one state would
 * interleave reads and writes of the same fields.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapz;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Keeps one state object for its whole life, and permuteBlock mutates that object, so two
 * instances built on the same state see each other's updates.
 */
public final class BitslicedPermutation2 implements BlockTransform {
    /**
     * The reference is final, but the object is public and mutable. Any holder can change lane
     * fields between calls and so change the next result.
     */
    public final zzaqf state;

    /**
     * Stores the reference as given and resets nothing, so the first call starts from whatever the
     * state already holds.
     */
    public BitslicedPermutation2(zzaqf state, zzapz params) {
        this.state = state;
    }

    // One bitsliced mixing round over the lanes held in the state; the tN locals are intermediate terms.
    @Override
    public final void permuteBlock(byte[] input, byte[] output) {
        // Every read and write below goes through this one object. A field written earlier in the
        // method is seen with its new value by any later read of that field.
        zzaqf state = this.state;
        int t0 = state.L0 ^ state.s1;
        int laneS = state.s;
        int laneC0 = state.c0;
        // & binds before ^, so this is (~t0 & laneS) XOR the parenthesized group XOR O. On four
        // bits, L0 = 1100 and s1 = 1010 give t0 = 0110, and with s = 1111, ~t0 & s = 1001.
        int t1 = ~t0 & laneS ^ (state.a0 ^ laneC0 ^ state.q1 ^ state.y) ^ state.O;
        int t2 = state.c1 ^ t1;
        int laneImplements = state.implements__2;
        int t3 = laneImplements | t2;
        int laneClass = state.class__2;
        int t4 = laneClass ^ t1;
        int t5 = state.d1 ^ t4;
        int t6 = ~laneImplements;
        int lanePrivate = state.private__2;
        int t7 = ~t1 & laneClass;
        int t8 = ~lanePrivate;
        int t9 = state.D0 ^ t7;
        int t10 = laneImplements & (t1 ^ (lanePrivate | t7));
        int t11 = t4 ^ t7 & t8;
        int laneChar = state.char__4;
        int laneZ0 = state.z0;
        int t12 = t9 ^ ((lanePrivate | t4) ^ t4 | laneImplements) ^ ~(t5 & t6 ^ t11) & laneChar;
        int t13 = laneClass | t1;
        int t14 = state.U ^ t13;
        int t15 = ~laneClass & t1;
        int t16 = laneChar & (t14 & t6 ^ (~t15 & t1 | lanePrivate)) ^ (t13 ^ lanePrivate ^ (laneImplements | t11));
        // The chained assignment stores the new q1 and keeps it in t17 for later steps. The old q1
        // was already consumed in t1, so moving this write above that read would change the
        // output.
        int t17 = state.q1 = t16 ^ laneZ0 & t12 ^ laneS;
        // m0 is XORed with its own previous value, a pattern many fields below share. The old
        // value is flipped wherever the computed term is 1, and a zero term leaves it unchanged.
        state.m0 = (t12 | laneZ0) ^ t16 ^ state.m0;
        int t18 = ((lanePrivate | t1) ^ t1 | laneImplements) ^ ((t7 | t1) & t8 ^ t1) ^ (t7 ^ t15 & t8 ^ t3) & laneChar;
        int laneB1 = state.b1;
        int t19 = t11 ^ t10 ^ ~(t2 ^ (laneImplements | t13)) & laneChar;
        // b1 and for__2 both combine t18, t19 and z0, but b1 uses z0 & t18 where for__2 uses t18 |
        // z0. Since (a | b) = (a & b) ^ a ^ b, the two terms differ by exactly t18 ^ z0.
        int t20 = state.b1 = laneZ0 & t18 ^ t19 ^ laneB1;
        int t21 = state.for__2 = (t18 | laneZ0) ^ t19 ^ state.for__2;
        int laneLong = state.long__3;
        int t22 = laneC0 & ~laneLong ^ state.G0;
        int laneWhile = state.while__4;
        int laneDo = state.do23;
        int t23 = laneWhile & laneDo;
        int t24 = state.r1 ^ t23 ^ state.W0;
        int laneStrictfp = state.strictfp__2;
        int t25 = ~t23 & laneLong;
        int t26 = state.n ^ t25 ^ ~(state.Q ^ t23 & laneLong) & laneStrictfp ^ state.W ^ state.short__2;
        int t27 = state.new__2 = ~state.f & t26 ^ state.V ^ state.new__2;
        int t28 = state.J & t26;
        int t29 = state.j0 = state.p1 ^ t28 ^ state.j0;
        int t30 = ~state.l1;
        int t31 = state.switch__3 = state.p ^ t30 & t26 ^ state.switch__3;
        int t32 = ~state.G;
        // The old G was captured in t32 on the previous line before this write. The new G
        // therefore depends on the old one through ~G & t26.
        int t33 = state.G = state.U0 ^ t32 & t26 ^ laneWhile;
        int t34 = ~(state.Z0 ^ t25) & laneStrictfp ^ state.e1;
        int t35 = (t22 ^ t24 & laneStrictfp) & laneS ^ t34 ^ state.synchronized__2;
        // t35 already folded in the old synchronized__2, so the field is overwritten here only
        // after its previous value has been used.
        state.synchronized__2 = t35;
        int laneFinal = state.final__2;
        int t36 = laneFinal ^ t35;
        int laneD = state.d;
        int t37 = ~t36 & laneD;
        int t38 = laneD & t36;
        int laneL = state.l;
        // t39 reduces to t36 | laneD, because x ^ (~x & y) = x | y. For example, t36 = 0101 and d
        // = 0011 give ~t36 & d = 0010 and t39 = 0111.
        int t39 = t36 ^ t37;
        int t40 = ~t39 & laneL;
        int t41 = t39 ^ laneL;
        int laneU0 = state.u0;
        int t42 = ~laneFinal & t35;
        int t43 = laneU0 ^ t42;
        int t44 = ~t43 & laneL;
        int t45 = ~(~t42 & t35) & laneD;
        int t46 = ~t35;
        int t47 = laneD & t46;
        // This parses as laneL | (laneFinal ^ t47), because ^ binds tighter than |. Putting
        // parentheses around the left pair would change the value.
        int t48 = laneL | laneFinal ^ t47;
        int t49 = laneFinal & t35;
        int t50 = ~laneL;
        int laneT = state.t;
        int t51 = laneT | t37 ^ t49 & t50;
        int t52 = ~laneT;
        int t53 = t49 ^ t47;
        int laneZ = state.z;
        // t38 is laneD & t36, so t54 equals t36 & ~laneD. For example, t36 = 0101 and d = 0011
        // give t38 = 0001 and t54 = 0100.
        int t54 = t36 ^ t38;
        int t55 = state.T;
        int t56 = laneD & t49;
        int t57 = (laneFinal ^ t56) & laneL;
        int t58 = laneFinal & t46;
        int t59 = ~t58;
        // The new m is also kept in t60, which later feeds p1, M, f0, o1, C and i1. Those writes
        // use this call's m, not the value held on entry.
        int t60 = state.m = ((laneZ ^ t53 & laneL) & t52 ^ t44) & t55 ^ (t59 & laneD ^ t42 ^ t40 ^ state.o0) ^ state.m;
        int t61 = t35 | laneFinal;
        int t62 = t45 ^ t61;
        int t63 = ~t61 & laneD;
        // Q was read earlier when t26 was built, so the value written here only reaches t26 on the
        // next call.
        int t64 = state.Q = ~((t43 ^ t53 & t50) & t52 ^ (t58 & laneD ^ t63 & laneL)) & t55 ^ (t54 ^ laneL & t59 ^ t51) ^ laneLong;
        int t65 = ~t33;
        int t66 = state.i0 ^ t61;
        int t67 = ~(t61 ^ t47) & laneL;
        int t68 = state.void__3 = ~(t66 ^ t57 ^ (t42 ^ t63 ^ t67) & t52) & t55 ^ (t41 ^ (t62 ^ t48 | laneT))
                ^ state.void__3;
        int t69 = state.C0 = (t54 ^ laneL & t35 | laneT) ^ (t62 ^ t57)
                ^ (t37 ^ ~(t61 ^ t56) & laneL ^ (laneT | t35 ^ t45 ^ t67)) & t55 ^ state.C0;
        int t70 = (laneWhile | state.int__2) ^ state.i ^ state.w0 ^ state.r;
        state.r = t70;
        int laneGoto = state.goto__4;
        int laneThrows = state.throws__3;
        int t71 = ((t70 | laneGoto) ^ laneGoto) & laneThrows;
        int laneU = state.u;
        int t72 = ~t70;
        int t73 = laneU & t72;
        int laneStatic = state.static__3;
        int t74 = laneStatic ^ t73;
        int t75 = laneImplements & t72;
        int t76 = laneU ^ t75;
        int laneJ = state.j;
        int t77 = laneJ & t76;
        int t78 = ~t76 & laneJ;
        int t79 = laneFinal & t72;
        int t80 = t79 & t46;
        int t81 = state.Q0;
        int t82 = state.E0;
        int t83 = t82 ^ (t70 | t81);
        int t84 = ~(~laneJ & t73) & laneGoto;
        int laneV = state.v;
        int t85 = state.P0;
        int t86 = ~(t85 ^ laneV & t72) & laneThrows;
        int t87 = (t74 ^ ~(laneClass ^ laneStatic & t72) & laneJ) & laneGoto;
        int laneDouble = state.double__3;
        int t88 = laneDouble ^ (t70 | laneClass);
        int t89 = ~(laneClass ^ t73) & laneJ;
        int t90 = state.T0;
        int t91 = t70 | t82;
        int t92 = laneGoto ^ t91;
        int t93 = (t90 ^ (laneThrows | t92)) & t46;
        int t94 = (laneV ^ t79) & laneThrows ^ t90;
        int t95 = ~laneThrows;
        // | has the lowest precedence of the operators used. The whole XOR chain is therefore ORed
        // with t35 at the end, not just its last term.
        int t96 = t83 ^ ~(t81 & t72 ^ laneFinal) & laneThrows | t35;
        int t97 = state.V0 | t70;
        int t98 = laneU ^ t97;
        int t99 = laneClass ^ t70;
        int t100 = (state.e | t70) ^ laneGoto;
        int t101 = t97 ^ laneStatic;
        // t90 ^ t90 & t72 reduces to t90 & t70, since t72 is ~t70 and x ^ (x & ~y) = x & y. The
        // result is then masked by ~throws and ORed with t35.
        int t102 = t35 | (t90 ^ t90 & t72) & t95;
        int t103 = ~(state.protected__2 ^ t75) & laneJ;
        int t104 = laneImplements ^ t70;
        int t105 = t104 ^ state.K;
        int t106 = state.D ^ (t90 | t70) | t35;
        int laneContinue = state.continue__2;
        int t107 = ~(laneClass ^ state.k0 & t72) & laneJ;
        int t108 = (t106 ^ t100 | laneContinue) ^ (t85 ^ t70 ^ t86 ^ t96) ^ state.g;
        state.g = t108;
        int t109 = ~t108;
        int t110 = t21 & t109;
        int t111 = state.I ^ t70;
        int t112 = laneJ & t111;
        int t113 = t108 | t21;
        int t114 = t98 ^ t112;
        int laneB = state.b;
        int laneImport = state.import__3;
        int t115 = t101 ^ t78;
        int t116 = t70 ^ t71;
        int t117 = state.import__3 = (~t114 & laneGoto ^ t114) & ~laneB ^ (t99 ^ t107 ^ laneGoto & (t104 ^ t112))
                ^ laneImport;
        int t118 = t91 & t46;
        int t119 = ~laneContinue;
        int t120 = laneImplements ^ (t70 | laneU);
        int t121 = ~(t120 ^ state.X) & laneGoto;
        int t122 = t82 ^ t91 ^ t80 | laneContinue;
        int t123 = (laneClass ^ ~(laneStatic ^ ~(t70 | laneImplements) & laneJ) & laneGoto | laneB) ^ (t105 ^ t87)
                ^ state.abstract__2;
        state.abstract__2 = t123;
        int t124 = ~t123;
        int t125 = state.W = t31 & t124;
        // i0 was read near the start to form t66, so this write affects only the next call.
        state.i0 = t123 ^ t31;
        int t126 = (laneB | ~(t111 | laneJ) & laneGoto ^ (t76 ^ laneJ & t72)) ^ (t89 ^ t120 ^ t84) ^ state.public__4;
        state.public__4 = t126;
        int t127 = t126 & t109;
        int t128 = ~t21;
        int t129 = t126 & t128;
        int t130 = t129 & t109;
        // static__3 was cached as laneStatic before this point and used in t74, t87, t101 and
        // t123. Overwriting it now does not disturb those terms.
        state.static__3 = t130;
        int t131 = t108 | t126;
        // t126 ^ (t108 | t126) equals t108 & ~t126. For example, t108 = 1100 and t126 = 1010 give
        // t131 = 1110 and int__2 = 0100.
        state.int__2 = t126 ^ t131;
        int t132 = t21 ^ t126;
        int t133 = t132 & t109;
        state.I = t132 ^ t127;
        state.e1 = (t108 | t132) ^ t21;
        state.p = t126 ^ t113;
        state.D = t129 ^ t131;
        state.K = t126 ^ t108;
        int t134 = t21 | t126;
        state.U0 = t134;
        state.P0 = t134 ^ t110;
        int t135 = t108 | t134;
        state.o0 = t129 ^ t135;
        state.w0 = t134 ^ t130;
        state.u0 = t134 ^ t127;
        int t136 = ~t126;
        state.T0 = t134 & t136 ^ t113;
        state.z = t135;
        state.W0 = t131;
        int t137 = t21 & t136;
        int t138 = t137 & t109;
        state.s1 = t21 ^ t138;
        state.J = t127 ^ t137;
        state.native__3 = t134 ^ t138;
        state.protected__2 = t137 ^ t133;
        int t139 = t21 & t126;
        state.k0 = t139 ^ t133;
        state.Q0 = t139 ^ t113;
        state.i = t139 ^ t130;
        state.d1 = (t108 | t139) ^ t21;
        int t140 = (t116 ^ t118) & t119;
        state.r1 = ~t139 & t126;
        int t141 = t82 & t72;
        int t142 = laneFinal ^ t141;
        int t143 = laneContinue | t94 ^ (state.p0 ^ t142) & t46;
        int t144 = t142 ^ t92 & t95 ^ t93 ^ t122 ^ state.A0;
        state.A0 = t144;
        int t145 = ~t144;
        int t146 = t126 & t145;
        // p1 is read near the top, in the new j0, so this round's t60 and t145 reach j0 only on
        // the following call.
        state.p1 = t60 & t145;
        int laneBoolean = state.boolean__3;
        int t147 = t115 ^ t121 ^ (laneB | t88 ^ t77 ^ laneGoto & (laneU ^ laneDouble & t72 ^ t103)) ^ laneBoolean;
        state.l1 = t147;
        int t148 = t147 & t65;
        int t149 = state.do23 = (t35 | t70 ^ t141 & t95) ^ state.h0 ^ t140 ^ laneDo;
        int t150 = t100 ^ (laneGoto ^ t79) & t95 ^ t102 ^ t143 ^ state.k;
        state.k = t150;
        // p0 already fed t143 above, so the new value, t150 | t17, is first used on the next call.
        state.p0 = t150 | t17;
        int laneH1 = state.h1;
        int t151 = t64 | t147;
        int t152 = ~laneWhile;
        int t153 = t33 | t147;
        int t154 = laneS & (state.default__3 ^ laneH1 & t152) ^ state.w ^ state.this__3;
        state.this__3 = t154;
        int laneA1 = state.a1;
        int t155 = laneA1 ^ t154;
        int t156 = state.M0;
        int t157 = ~t156 & t154;
        int t158 = t55 & t157;
        int laneJ1 = state.j1;
        int laneQ0 = state.q0;
        int t159 = (t55 & ~t157 ^ laneJ1) & laneQ0;
        int laneT0 = state.t0;
        int t160 = laneT0 ^ t157;
        int t161 = laneQ0 & (t55 | t160);
        int t162 = t154 & t156;
        int t163 = state.L;
        int t164 = t55 & (t163 ^ t162);
        int t165 = t55 & ~(laneT0 ^ t162);
        int t166 = laneJ1 ^ t154;
        int t167 = laneJ1 ^ ~state.S & t154;
        int t168 = laneT | t166 ^ t55 & (~laneT0 & t154 ^ t156) ^ (t166 & ~t55 ^ t167) & laneQ0;
        int t169 = state.A;
        int t170 = (~(t163 ^ t157 ^ t164) & laneQ0 ^ (~t169 & t154 ^ t158)) & laneT;
        int t171 = ~laneA1 & t154 ^ t169;
        int t172 = state.float__2 = t159 ^ (t155 ^ t55 & t160) ^ laneT & ~(~(state.R0 ^ t171) & laneQ0)
                ^ state.float__2;
        int t173 = ~(t55 & (t157 ^ laneJ1)) & laneQ0 ^ (t160 ^ t55 & ~(t156 ^ t162));
        int t174 = state.instanceof__2 ^ (((t171 ^ t164) & laneQ0 ^ (t167 ^ (t156 ^ t154) & t55)) & laneT ^ t173);
        state.instanceof__2 = t174;
        int t175 = t174 & t124;
        state.E0 = t175;
        state.V0 = ~t175 & t174 ^ t31;
        // The inner assignment sets V = t17 | t174 first, then a1 takes t150 | V. The old a1 was
        // cached earlier and is the one t155 used.
        state.a1 = t150 | (state.V = t17 | t174);
        int t176 = ~t17;
        // R0 = t174 & ~t17 is stored first, then w = ~R0 & t174, which reduces to t174 & t17.
        state.w = ~(state.R0 = t174 & t176) & t174;
        int t177 = ~t174;
        int t178 = t31 & t177;
        int t179 = t174 & t123;
        state.A = t179 ^ t178;
        state.j1 = t17 ^ t174;
        int t180 = t31 & t174;
        state.v = t175 ^ t180;
        state.L0 = t179 ^ t180;
        int t181 = t123 & t177;
        state.n = (t181 | t174) ^ t31;
        state.S = t181 ^ t31 & t179;
        state.U = t181 ^ t180;
        state.default__3 = t175 ^ t178;
        // throw__2 is assigned t17 & ~t174 inside the expression, and D0 then takes that value
        // ORed with t174.
        state.D0 = (state.throw__2 = t17 & t177) | t174;
        int t182 = t123 ^ t174;
        state.a0 = t182;
        state.c1 = t31 & ~t182 ^ t182;
        int t183 = t31 & t182;
        state.R = t182 ^ t183;
        state.y = t182 ^ t178;
        state.Y0 = t174 ^ t183;
        state.r0 = t123 ^ t180;
        state.F0 = t17 & t174;
        int t184 = state.interface__2 = t173 ^ t168 ^ state.interface__2;
        int t185 = state.P & t154 ^ t156 ^ t165 ^ t161 ^ t170 ^ state.return__3;
        state.return__3 = t185;
        int t186 = ~t146;
        int t187 = t34 ^ ((laneLong | laneBoolean & laneWhile ^ state.x) ^ state.g0) & ~laneS ^ state.g1;
        int laneN1 = state.n1;
        int t188 = ~laneN1;
        int laneFinally = state.finally__3;
        int t189 = t187 & t188;
        int t190 = laneFinally | t189;
        int t191 = state.Y & t187 ^ state.t1;
        int t192 = state.F;
        int t193 = ~t191 & t192;
        int t194 = ~state.m1;
        int t195 = state.v1 ^ t194 & t187;
        state.v1 = (t189 ^ laneN1) & laneFinally;
        int t196 = ~(~state.e0 & t187 ^ state.s0) & t192;
        int t197 = ~t187 & state.f1;
        int t198 = ~laneFinally;
        state.s0 = t187 & t198;
        int t199 = t187 & laneN1;
        int t200 = state.H;
        int laneF0 = state.f0;
        int t201 = ~t200 & t187 ^ laneF0;
        int t202 = state.i1 & t187;
        int t203 = ~(state.X0 ^ t202) & t192;
        int t204 = ~(~state.transient__2 & t187 ^ state.C) & t192;
        int laneO = state.o;
        int t205 = laneF0 ^ (laneO | t187);
        int laneO1 = state.o1;
        int t206 = laneN1 ^ t199;
        int t207 = laneZ0 & ~(state.B0 ^ t192 & (laneO1 ^ t187 & laneF0));
        // c is XOR-updated in place, and no other line here reads c, so its value only accumulates
        // from call to call.
        state.c ^= t195 ^ t204 ^ t207;
        int t208 = (~state.d0 & t187 ^ laneO) & t192;
        int t209 = state.I0;
        int t210 = t186 & t185;
        int t211 = ~t209 & t187 ^ laneO1 ^ t193 ^ laneZ0 & ~(state.k1 ^ t202) ^ state.package__3;
        state.package__3 = t211;
        int t212 = t211 ^ t126;
        int t213 = t212 & t145;
        int t214 = t144 | t212;
        int t215 = t212 ^ t214;
        int t216 = t126 & ~t211;
        int t217 = t211 & t136;
        // Each (t27 | …) group ORs t27 with the whole XOR expression inside, so t27 set to 1
        // forces that group to 1 in its bit lanes.
        int t218 = t211 ^ t214 ^ ~((t211 | t126) ^ t213) & t185 ^ (t27 | t216 ^ t217 & t145 ^ ~t216 & t185);
        int t219 = ~t27;
        int t220 = (t216 & t145 ^ t185 & ~t217) & t219 ^ (t217 ^ (t144 | t216) ^ ~(t211 ^ t213) & t185);
        int laneBreak = state.break__3;
        int t221 = t126 & t211 ^ (t144 | t211) ^ (t211 & t145 ^ t212) & t185 ^ (t27 | t216 ^ t215 & t185);
        // break__3 keeps its old value and is flipped by t221 ^ (t69 | t220). t220 and t69 are
        // also combined with & in the B0 line that follows.
        state.break__3 = laneBreak ^ (t221 ^ (t69 | t220));
        int t222 = state.B0 = t220 & t69 ^ t221 ^ t192;
        int t223 = (t217 ^ t215 & ~t185 | t27) ^ (t126 ^ t213 ^ t210);
        state.j = t218 & ~t69 ^ t223 ^ laneJ;
        int t224 = t223 ^ t69 & ~t218 ^ laneT;
        state.t = t224;
        int t225 = t208 ^ t201 ^ laneZ0 & ~(t187 & ~laneF0 ^ state.M ^ t196) ^ state.K0;
        state.K0 = t225;
        state.e0 = t225 | t125;
        // This evaluates right to left: d0 = t225 & t145, then M = d0 & t60, then f0 = M, so f0
        // and M end equal. The old M was already consumed in t225.
        state.f0 = state.M = (state.d0 = t225 & t145) & t60;
        state.o1 = (t60 | t225) & t219;
        int t226 = t144 | t225;
        state.C = t60 & ~t226;
        state.i1 = t60 & t226;
        int t227 = laneZ0 & ~(t197 ^ ~(t187 & t200 ^ state.l0) & t192) ^ (t205 ^ t203) ^ state.N0;
        state.N0 = t227;
        int t228 = ~t117;
        int t229 = ~t20;
        int t230 = t227 | t184;
        int t231 = t21 & ((t117 | t230) ^ t230);
        int t232 = t230 & t228;
        int t233 = t227 ^ t232;
        int t234 = t21 & t233;
        int t235 = t233 & t128;
        int t236 = ~t184;
        int t237 = t117 | t230 & t236;
        int t238 = t237 | t21;
        int t239 = t236 & t227 & t228;
        int t240 = t184 ^ t239;
        int t241 = t227 & t228;
        state.X0 = t241;
        int t242 = t227 ^ t184;
        int t243 = t242 & t228;
        int t244 = t21 | t243;
        int t245 = t243 & t128;
        int t246 = t227 ^ t237;
        int t247 = t242 ^ t239;
        int t248 = t29 | t21 & t247;
        int t249 = t227 ^ t241;
        int t250 = t227 & t184;
        int t251 = t250 ^ t117;
        int t252 = ~t29;
        int t253 = ~t227 & t184;
        // b was cached as laneB and used in t117, t123, t126 and t147. The new b, formed from t68,
        // t21, t29 and the t2xx terms, is XORed onto that cached value.
        state.b = t68 & (t253 & t228 ^ t238) ^ (t246 ^ t21 & ~t247 ^ (t246 ^ (t242 ^ t232) & t128 | t29)) ^ laneB;
        int t254 = t242 ^ t21 & ~((~t250 & t184 | t117) ^ t253) ^ (t251 ^ t234) & t252
                ^ t68 & ~(t249 ^ t231 ^ (t249 ^ t253 & t128) & t252) ^ laneFinal;
        state.final__2 = t254;
        state.P = t254 & t224;
        int t255 = state.Z0 = t254 & ~t224;
        int t256 = t206 & t198;
        state.long__3 = t224 ^ t255;
        // if__2 is accumulated by XOR like m0, with t68 masking the first term so that term drops
        // out where t68 is 0.
        int t257 = state.if__2 = t68 & ~((t250 ^ t249 & t128) & t252 ^ (t251 ^ (t253 ^ t232) & t128))
                ^ ((t29 | (t230 ^ (t117 | t227) | t21) ^ t117) ^ (t242 ^ t235)) ^ state.if__2;
        state.M0 = t68 & ((t21 & ~(t253 ^ t117) ^ t117 | t29) ^ (t240 ^ t245)) ^ (t246 ^ t244 ^ t248) ^ t156;
        int t258 = laneS & ~(state.n0 & t152 ^ state.J0) ^ state.B ^ state.H0;
        state.H0 = t258;
        int t259 = t258 ^ t199 | laneFinally;
        int t260 = t187 & t258;
        int t261 = laneN1 & t258;
        int t262 = ~t261;
        // t263 equals t258 & ~laneN1, since t261 is laneN1 & t258. For example, n1 = 0011 and t258
        // = 0101 give t261 = 0001 and t263 = 0100.
        int t263 = t258 & t262;
        int t264 = t263 ^ t187 & ~t263 | laneFinally;
        int t265 = t187 & t262;
        int t266 = t187 & t261 ^ t258;
        int laneV0 = state.v0;
        int t267 = t258 & t188;
        int t268 = t187 & t267;
        int t269 = t267 ^ t268;
        state.n0 = ~(t269 ^ laneFinally & t262) & laneV0;
        state.G0 = t192 & ~(~(laneN1 ^ t268 ^ t190) & laneV0 ^ t269 & t198);
        int t270 = t261 ^ t268;
        state.boolean__3 = ~(t270 ^ laneFinally & t261) & laneV0 ^ (t266 ^ (t261 ^ t265) & t198);
        int t271 = laneN1 ^ t258;
        int t272 = state.B = t187 & ~t271;
        state.J0 = t264 ^ (t271 ^ t187);
        state.Y = t267 ^ t272 ^ laneFinally;
        state.g0 = t192 & ~(t271 ^ t265 ^ t256 ^ laneV0 & (t266 ^ t190));
        int t273 = t192 & (~(t267 ^ t260 ^ t259) & laneV0 ^ (laneFinally & ~t270 ^ t266))
                ^ ((state.while__4 = t258 | laneN1) ^ t265 ^ t258 & t198 ^ laneV0 & (t270 ^ laneFinally & ~t258))
                ^ laneStrictfp;
        state.strictfp__2 = t273;
        int t274 = ~t64;
        int t275 = t273 & t274;
        int t276 = t33 | t273 ^ t275;
        int t277 = t273 ^ t117;
        state.m1 = t277;
        int t278 = t227 & t277;
        int t279 = state.s = t117 ^ t278;
        int t280 = t277 ^ t227;
        int t281 = ~(t117 | t273) & t227 & t229;
        int t282 = t273 & t117;
        // t282 ^ t227 & t282 reduces to t282 & ~t227, because & is applied before ^.
        int t283 = t282 ^ t227 & t282;
        state.l0 = t149 | t172 & ~(t283 ^ (t20 | t277));
        int t284 = t283 & t229;
        int t285 = t20 | t282;
        int t286 = t172 & ~(t279 ^ t282 & t229);
        int t287 = t227 & t273;
        int t288 = ~t147 & t273;
        state.h1 = t288;
        int t289 = (t288 ^ t64) & t65;
        int t290 = t64 | t288;
        int t291 = t147 | t288;
        int t292 = t291 ^ t64;
        state.extends__3 = t292;
        int t293 = t33 | t292;
        int t294 = ~t149;
        int t295 = t64 | t273;
        int t296 = ~t273;
        int t297 = t117 & t296;
        int t298 = t227 & t297 & t229;
        state.y0 = t20 & t297;
        int t299 = ~t297 & t117;
        int t300 = state.o = t278 ^ t299;
        state.volatile__2 = t20 | ~t299 & t227 ^ t277;
        int t301 = (t297 ^ t281 ^ t286) & t294 ^ (t172 & ~(t227 & t296 ^ t284) ^ (t280 ^ t285)) ^ laneFinally;
        state.x = t301;
        int t302 = ~t222;
        // I0 was read earlier into t209 for package__3, so this new value, t301 & ~t222, takes
        // effect on the next call.
        int t303 = state.I0 = t301 & t302;
        int t304 = t301 & t222;
        state.k1 = t222 ^ t304;
        state.O0 = t303 ^ t222;
        int t305 = t273 ^ t147;
        int t306 = t305 ^ t275;
        int t307 = t149 | t306 & t65;
        int t308 = t296 & t147;
        int t309 = (t64 | t308) ^ t153;
        int t310 = t308 ^ t275;
        state.short__2 = t17 & ~(t309 ^ t309 & t294) ^ (t305 ^ t64 ^ t148 ^ (t149 | t310 ^ t276)) ^ t26;
        int t311 = t291 & t274;
        int t312 = t299 ^ t287;
        int t313 = t288 & t274;
        int t314 = t288 ^ t290 ^ t289;
        int t315 = t64 & t65;
        int t316 = state.S0 = (t149 | t33 & ~t310) ^ (t33 & ~(t308 ^ t64) ^ t306);
        int t317 = ~t308 & t147;
        int t318 = t316 ^ (t294 & (t311 ^ t293) ^ (t33 & (t317 ^ t151) ^ t311)) & t176 ^ t187;
        state.g1 = t318;
        int t319 = ~t318;
        state.E = t222 & t319 ^ t304;
        int t320 = t318 ^ t222;
        state.x0 = t320;
        int t321 = t301 & t320;
        state.double__3 = t318 ^ t321;
        state.u = t222 ^ t321;
        state.transient__2 = t257 & t319;
        // u1 = t318 & t222 is stored inside the expression, and t322 holds its complement for t323
        // and b0.
        int t322 = ~(state.u1 = t318 & t222);
        int t323 = ~(t322 & t222) & t301;
        state.f = t257 & t318;
        int t324 = t318 | t222;
        state.X = t324;
        int t325 = t301 & t324;
        state.q = t320 ^ t325;
        state.x1 = t304 ^ t324;
        // else__4 is set to ~t324 & t301, the bits of t301 where neither t318 nor t222 is set.
        int t326 = state.else__4 = ~t324 & t301;
        state.y1 = t222 ^ t325;
        state.z1 = t324 ^ t301;
        state.b0 = t324 ^ t301 & t322;
        state.A1 = ~(t324 & t302) & t301;
        state.B1 = t318 ^ t326;
        int t327 = t318 & t302;
        state.c0 = t327 ^ t321;
        int t328 = state.D1 = t301 & t327;
        state.t1 = t327 ^ t323;
        state.C1 = t324 ^ t328;
        int t329 = (t317 ^ t295) & t65;
        state.N = t149 | t308 ^ t311 ^ t329;
        state.O = t17 & (t314 ^ (t149 | t64 ^ t329)) ^ (t308 ^ t313 ^ t315 ^ t307) ^ t1;
        int t330 = t273 & t228;
        state.Z = t330;
        // This reduces to t330 & ~t227, the lanes of t330 that t227 does not share.
        int t331 = t227 & t330 ^ t330;
        int t332 = t227 & ~t330;
        int t333 = t117 | t330;
        // E1 = t333 ^ t227 is stored inside the parentheses, and h0 takes t172 & (E1 ^ t298).
        state.h0 = t172 & ((state.E1 = t333 ^ t227) ^ t298);
        state.w1 = t300 ^ (t333 ^ t332) & t229;
        state.H = t333 ^ t241 & t229;
        // This is a three-level chain: e is computed first, f1 = e ^ (t172 & ~t331), and throws__3
        // = f1 ^ … ^ laneThrows. The last term is the value read at the start.
        state.throws__3 = (state.f1 = (state.e = t277 ^ (t330 ^ t332) & t20) ^ t172 & ~t331)
                ^ (t149 | t331 ^ t172 & (t312 ^ (t20 | t330))) ^ laneThrows;
        // L was read near the middle into t163, so this final write only feeds the next call.
        state.L = t292 ^ (t33 | t288 ^ t275);
    }
}
