/*
 * Advances a large set of int fields in a shared state object by one round of a fixed boolean
 * circuit. BitslicedPermutation keeps only a reference to that object. Each call to permute reads
 * the current fields, combines them using only ~, &, ^ and |, and writes many fields back. Later
 * calls start from those results, so the number and order of calls decide the outcome. Because no
 * shifts or arithmetic appear, each of the 32 bit positions of every field is updated
 * independently, like 32 parallel copies of a one-bit circuit.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapr;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds nothing beyond the state reference, so its behavior is defined entirely by the fields of
 * that shared object at the moment permute runs.
 */
public final class BitslicedPermutation implements BlockTransform {
    /**
     * Shared with whoever built this object and mutated in place by permute, so every holder of
     * the same zzaqf sees each round's writes.
     */
    public final zzaqf state;

    /**
     * Only the state reference is kept; the second argument is not stored or used anywhere in this
     * class.
     */
    public BitslicedPermutation(zzaqf state, zzapr source) {
        this.state = state;
    }

    // Mixes the state words in place with a fixed boolean circuit; the byte arrays are not read or written.
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Java precedence applies throughout: ~ binds first, then &, then ^, then |, so a | b & c
        // ^ d means a | ((b & c) ^ d). Many fields are copied into locals before they are
        // overwritten later in the method, and later expressions rely on those old copies.
        zzaqf state = this.state;
        int w1 = state.implements__2;
        int b = state.b;
        // Reads as (~b & w1) ^ b1; in one bit lane with b=0, w1=1 and b1=1 it gives (1 & 1) ^ 1 =
        // 0.
        int v0 = ~b & w1 ^ state.b1;
        int j = state.j;
        int h0 = state.h0;
        int v1 = (j | b) ^ h0;
        int v2 = b ^ w1;
        int v3 = v2 ^ j;
        int v4 = ~j;
        int v5 = b & w1;
        int v6 = j | v5;
        int v7 = h0 ^ v6;
        int v8 = ~v5 & w1;
        int v9 = v5 & v4;
        int v10 = w1 ^ v9;
        int v11 = state.M;
        int w2 = state.for__2;
        int v12 = ~w2;
        int v13 = b ^ v9;
        int v14 = v11 & v12 ^ state.d0;
        int v15 = state.C | w2;
        int v16 = (j | v8) ^ h0;
        int v17 = v15 ^ state.e0;
        int g = state.g;
        int v18 = v14 ^ ~v17 & g ^ state.goto__4;
        int w3 = state.interface__2;
        int w4 = state.import__3;
        // L0, D and P were written near the end of the previous call, and volatile__2 is replaced
        // on the next line, so v19 feeds the field's own earlier value back in.
        int v19 = state.L0 ^ (w3 & w2 ^ w4) ^ state.D ^ state.P ^ state.volatile__2;
        state.volatile__2 = v19;
        int w5 = state.default__3;
        int v20 = ~v19;
        int v21 = w5 & v20;
        int v22 = v19 | w5;
        int w6 = state.if__2;
        int v23 = ~(w5 ^ v22) & w6;
        int w7 = state.this__3;
        int v24 = state.k0 | v19;
        int v25 = ~w7;
        // K0 is read here before it is overwritten with v27; moving that write above this line
        // would change v26 and everything derived from it.
        int v26 = v12 & state.v0 ^ state.h1 ^ state.K0 ^ state.n;
        int w8 = state.short__2;
        int v27 = v26 & w8;
        state.K0 = v27;
        int v28 = state.Z0 ^ v27;
        int w9 = state.native__3;
        // v28 still holds the old Z0 XOR v27, so the stored Z0 mixes in its previous value; in one
        // lane with old Z0=1, v27=0, w9=0 and v26=1 the result is (1 | 0) ^ 1 = 0.
        int v29 = state.Z0 = (v28 | w9) ^ v26;
        int v30 = v27 ^ w6 & v27 ^ state.g0;
        int v31 = ~v27 & w8;
        state.v0 = v31;
        int v32 = ~v31 & w6;
        int v33 = ~v32 & w9;
        int v34 = state.M = v31 ^ w6;
        int v35 = ~v26;
        int v36 = w6 & (w8 & v35);
        state.e0 = v36;
        int v37 = ~v36 & w9;
        int v38 = state.x0 ^ v26;
        int f = state.f;
        int v39 = v38 ^ (v19 | (v38 | w9)) | f;
        int v40 = w6 & v26;
        state.x0 = v40;
        int v41 = ~w9;
        int v42 = state.m = v40 & v41;
        int v43 = state.g1 ^ ~w8 & v26;
        state.g1 = v43;
        int v44 = v26 | w8;
        state.Q0 = v44;
        int v45 = state.g0 = v33 ^ (state.w ^ v44) ^ (v30 | v19);
        int v46 = v26 ^ w8;
        state.w = v46;
        int v47 = w6 & v46;
        // The inner assignment stores L first. j0 then becomes L XOR the old j0, and v48 keeps the
        // new j0 for the later a0 and T0 computations.
        int v48 = state.j0 = (state.L = (f | (~(v31 ^ v47) & w9 ^ v40) & v20 ^ v42) ^ v45) ^ state.j0;
        int v49 = state.V0 = state.V0 ^ v46 ^ w9;
        int v50 = state.k0 = v34 ^ (v46 ^ v32) & v41 ^ v24;
        int v51 = state.d0 = (v37 ^ v44) & v20 ^ (v34 ^ w9 & v46);
        // h1 is rewritten inside this expression and its new value is used immediately; while__4
        // is XORed with its own old value, and only the first term is masked by ~f.
        int v52 = state.while__4 = ~f & ((state.h1 = v43 ^ (v27 ^ v47 | w9)) ^ (w9 & v43 | v19))
                ^ v50 ^ state.while__4;
        // One statement sets three fields in turn: C0 first, then E as C0 XOR v39, then switch__3
        // as E XOR its previous value.
        state.switch__3 = (state.E = (state.C0 = (v36 ^ (~v46 & w6 ^ v44 | w9)) & v20 ^ v49) ^ v39)
                ^ state.switch__3;
        // W0 is updated in place by ^= before its value is used, so this term sees W0 XOR v46
        // rather than the old W0.
        int v53 = (v29 ^ (v19 | (state.W0 ^= v46) ^ w9 & v35) | f) ^ v51 ^ state.new__2;
        state.new__2 = v53;
        int w10 = state.else__4;
        int v54 = w10 | v53;
        // p and e were written near the end of the previous call, so this is where that call's
        // output re-enters the circuit through v58.
        int v55 = (state.I0 | state.p) ^ state.extends__3;
        int e = state.e;
        int v56 = v5 ^ v9;
        int v57 = v2 & v4;
        int v58 = v55 ^ e;
        int v59 = state.A & v58 ^ state.B0;
        int v60 = ~state.c1 & v58 ^ state.A0;
        int v61 = state.Q;
        int v62 = ~v61;
        int v63 = ~state.J0;
        int v64 = state.f1 ^ v63 & v58;
        int v65 = ~state.X;
        int v66 = (state.s0 ^ v65 & v58 | v61) ^ v59 ^ state.class__2;
        int v67 = v66 | h0;
        int v68 = v18 & ~(state.j1 ^ v67);
        int v69 = state.Y0;
        int v70 = ~v69 & v66 ^ v56;
        int r = state.r;
        int v71 = ~(v70 ^ v70 & v18) & r;
        int v72 = v18 & (v57 ^ (v66 | v6));
        int v73 = ~v66;
        int v74 = v18 & ~(state.T ^ v7 & v73);
        int v75 = v3 ^ v66 ^ v18 & ~(v5 ^ v56 & v73) ^ (j ^ state.k1 & v73 ^ v68) & r ^ w4;
        // w4 still holds import__3 as it was at the top of the method, so the trailing ^ w4 folds
        // the old value into the new one.
        state.import__3 = v75;
        int v76 = state.N0;
        int v77 = v76 | v75;
        int v78 = ~v1 & v66 ^ v69;
        int v79 = ~v75;
        int v80 = v76 & v79;
        int v81 = v76 ^ v77;
        int v82 = v0 ^ v67;
        int v83 = v69 ^ (v66 | v16);
        int w11 = state.private__2;
        int v84 = w11 & v73;
        int v85 = v13 ^ v69 & v73;
        int w12 = state.char__4;
        int v86 = v66 | w12;
        int v87 = w11 & v86;
        int v88 = w1 & ~(v86 & ~w12 ^ v87);
        int v89 = v73 & w12;
        int v90 = v89 ^ v87 ^ state.f0;
        int v91 = state.O;
        int v92 = v89 & w11 ^ w12;
        int v93 = v66 & w12;
        int v94 = state.y0 ^ w1 & ~(w11 & v93);
        int z0 = state.z0;
        int v95 = v94 ^ v90 & v91;
        int v96 = v95 | z0;
        int v97 = v83 ^ v72;
        int v98 = ~v93;
        int v99 = w11 & v98;
        int v100 = w1 & ~v99;
        int v101 = v95 & z0;
        int v102 = ~(state.a0 ^ (v99 ^ v66)) & v91;
        int v103 = w1 & (v93 ^ v84);
        int v104 = v98 & w12;
        int v105 = ~v104 & w11 ^ v66;
        int v106 = v102 ^ (v88 ^ v105);
        int v107 = ~(v103 ^ (v104 ^ v84)) & v91 ^ (w1 & ~(v93 ^ w11 & v66) ^ v92);
        // b1 was consumed at the start through v0 and is replaced only here, after every use of
        // its old value.
        int v108 = state.b1 = (v106 | z0) ^ v107 ^ v58;
        int v109 = ~v77;
        int v110 = v106 & z0 ^ v107 ^ w2;
        state.for__2 = v110;
        int v111 = ~v110;
        int v112 = state.i;
        int v113 = v100 ^ v105 ^ ~(v92 ^ v103) & v91;
        // i is copied to v112 first because this statement overwrites it and the XOR needs the
        // prior value.
        int v114 = state.i = v113 ^ v101 ^ v112;
        int v115 = v113 ^ v96 ^ state.s;
        state.s = v115;
        int v116 = ~v52;
        // Equivalent to v52 | v115, since a ^ (b & ~a) equals a | b; lane check: v52=0 and v115=1
        // give 0 ^ 1 = 1.
        state.f1 = v52 ^ v115 & v116;
        state.A0 = v115 & v52;
        int v117 = v81 & v111;
        int v118 = state.abstract__2 = v85 ^ v18 & ~(v10 ^ (v66 | v2)) ^ v71 ^ state.abstract__2;
        int v119 = r & ~(v8 ^ v18 & ~(v57 ^ (state.c0 | v66)));
        int v120 = state.public__4 ^ (v97 ^ v119);
        state.public__4 = v120;
        int w13 = state.package__3;
        // c0 becomes v120 & w13, and q0 becomes w13 & ~v120 because ~(x & y) & y reduces to y &
        // ~x. That is the same value stored in A a few lines below.
        state.q0 = ~(state.c0 = v120 & w13) & w13;
        int v121 = ~w13;
        int v122 = state.i0 = v120 & v121;
        int v123 = ~v53;
        state.H = v122 & v123;
        int v124 = ~v120;
        state.S = (state.A = w13 & v124) & v53;
        state.Y0 = v120 ^ w13;
        // H0 is v120 | w13, and f0 ends as v120 & ~w13, identical to i0, because ~w & (w | v)
        // keeps v only where w is 0.
        state.f0 = v121 & (state.H0 = w13 | v120);
        int v125 = v78 ^ v74 ^ (v82 ^ ((v66 | v5) ^ state.r0) & v18) & r ^ state.boolean__3;
        state.boolean__3 = v125;
        int v126 = v61 | ~state.l0 & v58 ^ state.static__3;
        int v127 = state.p0 & v58;
        int v128 = state.o0 ^ v127 ^ v60 & v62 ^ state.throws__3;
        int w14 = state.final__2;
        int v129 = v128 ^ w14;
        int w15 = state.synchronized__2;
        int v130 = state.d1 ^ v129 & w15 ^ state.B;
        int v131 = ~r & v128;
        int v132 = ~w14;
        int v133 = (v131 ^ v131 & v132) & w15;
        int v134 = w15 & (v131 ^ w14);
        int v135 = v131 | w14;
        int v136 = v128 ^ r;
        int v137 = v136 ^ state.O0;
        int y = state.y;
        int v138 = v128 & v132;
        int v139 = v138 ^ y;
        int w16 = state.continue__2;
        int v140 = ~w16;
        int v141 = w16 | (r | v131) & v132 ^ (v136 ^ v138) & w15;
        int v142 = v128 | r;
        int v143 = ~v142 & w15 ^ v129 ^ state.J;
        int v144 = v142 | w14;
        int v145 = ~v128 & r;
        int v146 = state.m1 ^ (v136 ^ ((~v145 & r | w14) ^ v145) & w15);
        int v147 = v18 & ~(v133 ^ (state.G ^ v145) & v140);
        int v148 = state.do23 ^ (v143 ^ v147);
        // do23 accumulates by XOR with its old value, and the new value then drives the v149 to
        // v156 masks used in the second half.
        state.do23 = v148;
        int v149 = ~v125 & v148;
        int v150 = v52 | v148;
        int v151 = v148 & v125;
        int v152 = v151 & v52;
        int v153 = ~v148;
        int v154 = ~v149;
        int v155 = v125 ^ v148;
        int v156 = v52 | v155;
        // g was copied at the start, so the trailing ^ g folds the previous g into the new one.
        int v157 = state.g = v146 ^ v18 & (state.U0 ^ ((v145 | w14) ^ v134)) ^ g;
        int v158 = v128 & r;
        int v159 = v130 ^ ((v135 ^ v158 | w15) ^ state.G0 ^ state.Y) & v18 ^ state.transient__2;
        state.transient__2 = v159;
        int v160 = v159 | w10;
        int v161 = v53 & ~v160;
        int v162 = v159 | v53;
        int v163 = ~v159;
        int v164 = w10 & v163;
        int v165 = v164 & v123;
        int v166 = v158 & v132;
        // k is set first and accumulates with its old value; y is then k with every bit that is
        // set in v52 cleared.
        state.y = (state.k = ~v166 & w15 ^ (v144 ^ v128) ^ v141
                ^ v18 & ~(v137 ^ v166 & w15 ^ v139 & v140) ^ state.k) & v116;
        int v167 = v58 & ~state.t0 ^ state.Z ^ v126 ^ state.finally__3;
        int v168 = ~v167;
        int v169 = w9 & v168;
        int v170 = state.M0;
        int v171 = v170 ^ v169;
        int w17 = state.break__3;
        int v172 = ~w17;
        // o1 is read here as left by the previous call; it is overwritten later in this call with
        // v264.
        int v173 = state.o1 | v167;
        int v174 = state.V;
        int v175 = state.W;
        int u0 = state.u0;
        int v176 = u0 ^ v175 & v168;
        int v177 = v167 | v174;
        int v178 = v173 ^ v174 ^ w17;
        int v179 = w9 ^ v177 ^ state.m0;
        int w18 = state.int__2;
        int v180 = v167 | w18;
        int v181 = w17 | v174 ^ v180;
        int v182 = v170 & v168;
        int v183 = v170 ^ v182;
        int v184 = v26 | state.E0 ^ v183;
        int v185 = v26 | v171 & v172 ^ v183;
        int w19 = state.protected__2;
        int v186 = v183 ^ state.n1;
        int v187 = u0 & v168;
        int v188 = state.F;
        int v189 = v125 & v153;
        int v190 = v189 | v148;
        int v191 = v125 | v148;
        int v192 = v148 & v154;
        int v193 = (v175 ^ v182 ^ v188) & v35;
        int v194 = state.D0;
        int v195 = v187 ^ v174;
        int v196 = state.super__2 = v176 ^ w17 & ~v195 ^ (v26 | w18 ^ (w18 ^ v187) & w17)
                ^ ~((w17 | v167) ^ (v26 | v180 ^ ~(u0 ^ v167) & w17)) & w19 ^ state.super__2;
        int v197 = v195 ^ (v169 | w17) ^ v185
                ^ ~(v167 ^ (v183 ^ (v175 ^ w18 & v168) & w17) & v35) & w19 ^ state.const__2;
        state.const__2 = v197;
        int v198 = (state.p1 | v167) ^ v194;
        int v199 = w19 & ~(v186 ^ (v198 ^ v181) & v35) ^ (v177 ^ (w9 ^ v168 & v194) & w17 ^ v184)
                ^ state.strictfp__2;
        state.strictfp__2 = v199;
        int v200 = v75 | v199;
        int v201 = v200 ^ v77;
        int v202 = ~(v201 ^ v108 & v109) & v148;
        int v203 = v108 | (v76 | v200);
        int v204 = v76 | v199;
        int v205 = v75 ^ v199;
        int v206 = v108 | v205;
        int v207 = ~v76;
        int v208 = v205 & v207;
        int v209 = v75 ^ v208;
        int v210 = v205 ^ v76;
        int v211 = v52 | v199 & v148;
        int v212 = v199 & v190 ^ v148;
        int v213 = v75 & ~v199;
        int v214 = ~v108;
        int v215 = v213 | v199;
        int v216 = v215 ^ v76;
        int v217 = v199 & v75;
        int v218 = (v201 ^ v213 & v214) & v148;
        int v219 = v217 ^ v217 & v207;
        int v220 = ~(v209 ^ v217 & v214) & v148;
        int v221 = v108 | v217;
        int v222 = v155 ^ v199;
        int v223 = ~(v203 ^ v213) & v148;
        int v224 = v199 & v151;
        int v225 = v224 ^ v156;
        int v226 = ~(v219 ^ v206) & v148;
        int v227 = v199 ^ v77;
        int v228 = v151 ^ ~v189 & v199;
        int v229 = ~v227 & v108;
        int v230 = ~v155 & v199 ^ v155;
        int v231 = v199 & v79;
        int v232 = ~v191;
        int v233 = ~v231 & v199;
        int v234 = v76 | v233;
        int v235 = v231 ^ v231 & v207;
        int v236 = ~v235 & v148;
        int v237 = v76 | v231;
        int v238 = ~(v231 ^ v237) & v108;
        int v239 = (v233 ^ v199 & v207 ^ (v231 | v108)) & v148;
        int v240 = (v108 | v215 ^ v237) ^ (v233 ^ v208) ^ v148;
        int v241 = v52 | v199 & v154 ^ v192;
        int v242 = v149 ^ v241;
        int v243 = v199 & v153;
        int v244 = v52 | v189 ^ v243;
        int v245 = v52 | ~v192 & v199 ^ v155;
        int v246 = v148 ^ v243;
        int v247 = v246 & v116;
        int v248 = v52 | v246;
        int v249 = v148 ^ v199 & v149;
        int v250 = v52 | v249;
        int v251 = v52 | v243;
        int v252 = v52 & (v125 ^ v224);
        // R is read before it is replaced with v280 further down, so this term uses the previous
        // call's value.
        int v253 = state.R;
        int v254 = v23 & v25;
        int v255 = (v179 ^ (v26 | v198 ^ v253)) & w19 ^ (v178 ^ v193) ^ state.a;
        state.a = v255;
        int v256 = ~w10;
        int v257 = ~v255 & w10;
        int v258 = v257 & v163;
        int v259 = (v257 ^ v258) & v123;
        int v260 = v255 & v256;
        int v261 = (v260 ^ v258) & v123;
        int v262 = v255 ^ w10;
        int v263 = v262 & v163;
        int v264 = v255 & w10;
        state.o1 = v264;
        int v265 = ~v264 & w10;
        int v266 = v265 ^ v162;
        int v267 = v260 ^ (v159 | v265) ^ v53;
        int v268 = v265 ^ v160;
        int v269 = v268 & v123;
        int v270 = v264 ^ v164;
        int v271 = v270 ^ v165;
        int v272 = v264 & v163 & v123;
        int v273 = v159 | v264;
        int v274 = v255 | w10;
        int v275 = v274 & v163;
        int v276 = v159 | v274;
        int v277 = v274 ^ v276 ^ v53;
        int v278 = v260 ^ v276 ^ v54;
        int v279 = (v264 ^ v275) & v123;
        int v280 = v274 & v256;
        state.R = v280;
        int v281 = v280 ^ v263;
        int v282 = v281 ^ v165;
        int v283 = v53 & ~v281;
        // p0 was already consumed near the top through v127, so this write only affects the next
        // call.
        int v284 = state.p0 = v264 ^ (v159 | v280);
        int v285 = v53 | v275 ^ v280;
        int v286 = v64 ^ (state.I & v58 ^ state.z | v61) ^ state.double__3;
        state.double__3 = v286;
        int v287 = w5 & v286;
        int t = state.t;
        int v288 = v287 ^ v287 & v20;
        int v289 = w6 & v288;
        int v290 = v286 ^ w5;
        int v291 = v19 | v290;
        int v292 = w6 & ~(v287 ^ v22) ^ v254 | t;
        int v293 = v290 ^ v21;
        int v294 = v290 ^ v290 & v20;
        state.I = (w7 | v293 ^ w6 & ~(v290 ^ v291)) ^ (v294 ^ w6 & (v19 | w5 & ~v287)) | t;
        int v295 = w6 & v293;
        int v296 = ~w6;
        int v297 = w6 & ~v288;
        int v298 = ~w5;
        int v299 = v286 & v298 ^ v19;
        int v300 = v19 | v286;
        int v301 = v286 | w5;
        state.h0 = v299 ^ w6 & v301 ^ (v286 ^ v291 ^ ~v300 & w6) & v25;
        int v302 = v293 & v296;
        int v303 = v268 ^ v261;
        int v304 = v284 ^ v269;
        int v305 = v270 ^ v285;
        int v306 = (state.v | v286) ^ state.b0 ^ state.q;
        state.q = v306;
        state.v = v197 | v306;
        int v307 = t & (v294 ^ v289 ^ (w7 | v295 ^ v301 & v298));
        // m0 is ~v118 & v306, and F ends as v306 | v118 because (~a & b) | a equals a | b. p1
        // receives that same value on the next line.
        state.F = (state.m0 = ~v118 & v306) | v118;
        state.p1 = v118 | v306;
        // w9 holds native__3 as it was before this write, so the trailing ^ w9 mixes the old value
        // into the new one.
        int v308 = state.native__3 = v267 ^ v306 & (v265 ^ v272) ^ (v259 ^ v306 & v266 | v114) ^ w9;
        int v309 = state.t0 = ~(v262 ^ v276 ^ v279) & v306 ^ (v268 ^ v283) ^ (v114 | v280 ^ v261 ^ ~v273 & v306)
                ^ w5;
        state.p = v306 & v118;
        // E0 is ~v306 & v118, so v310 is v306 | ~v118. W below therefore equals v118 & v306, the
        // same value as p.
        int v310 = ~(state.E0 = ~v306 & v118);
        state.B = v197 & v310;
        state.W = v118 & v310;
        int v311 = (v114 | v277 ^ v306 & v278) ^ (~v161 & v306 ^ v304) ^ w16;
        state.continue__2 = v311;
        int v312 = (v306 & v271 ^ v305) & ~v114 ^ (v303 ^ v306 & ~v282) ^ w12;
        state.char__4 = v312;
        state.m1 = v118 ^ v306;
        int v313 = state.void__3 = (state.F0 | v286) ^ state.K ^ state.void__3;
        int v314 = v286 & v20;
        int v315 = w5 ^ v314 ^ v297;
        int v316 = v286 ^ v300;
        state.K = w7 | v291 ^ w6 & ~v316;
        int v317 = v205 ^ v238;
        int v318 = v227 ^ (v205 ^ v234) & v214;
        int v319 = v189 ^ v199 & v232;
        int v320 = v209 ^ v229;
        int v321 = v210 ^ v221;
        int v322 = v204 ^ v219 & v214;
        int v323 = v216 ^ v213 & v207 & v214;
        int v324 = v299 ^ v302;
        int v325 = v222 ^ v252;
        int v326 = v230 ^ v251;
        int v327 = v222 ^ v250;
        int v328 = v249 ^ v248;
        int v329 = v199 ^ v247;
        int v330 = v199 & v189 ^ v245;
        int v331 = v228 ^ v244;
        int v332 = v319 ^ v241;
        int v333 = v235 ^ v239;
        int v334 = v317 ^ v236;
        int v335 = v318 ^ v202;
        int v336 = v321 ^ v223;
        int v337 = v323 ^ v218;
        int v338 = (state.P0 | v286) ^ state.e1 ^ state.long__3;
        state.long__3 = v338;
        int v339 = v115 & (v242 ^ v338 & (v212 ^ v211));
        int v340 = v322 ^ v220;
        int v341 = ~v115;
        int v342 = v320 ^ v226;
        int v343 = state.short__2 = v331 ^ v338 & v328 ^ (v115 | v152 ^ v338 & v249) ^ w8;
        int v344 = v327 ^ ~v329 & v338;
        int v345 = v344 ^ (v330 ^ v338 & v225 | v115) ^ w19;
        state.protected__2 = v345;
        int v346 = ~v345;
        int v347 = v312 & v346;
        // With n1 = v312 & ~v345, j1 = v312 ^ n1 reduces to v312 & v345; in a lane with v312=1 and
        // v345=0 this gives n1=1 and j1=0.
        state.j1 = v312 ^ v347;
        state.U0 = v345 | v312;
        state.G = v312 ^ v345;
        state.n1 = v347;
        int v348 = state.synchronized__2 = v344 ^ v339 ^ w15;
        int v349 = (v338 & v326 ^ v332) & v341 ^ (v325 ^ v338 & v150) ^ v91;
        state.O = v349;
        int v350 = ~v349;
        int v351 = state.u & ~v286 ^ state.X0 ^ state.o;
        state.o = v351;
        int v352 = v196 & v351;
        int v353 = v312 | v349;
        int v354 = v110 ^ v351;
        int v355 = v196 & v354;
        int v356 = v312 & v350;
        int v357 = ~v351;
        int v358 = v110 & v357;
        int v359 = v110 | v351;
        int v360 = v351 & v111;
        int v361 = ~v360;
        int v362 = v157 & v361;
        int v363 = v324 ^ (w7 | v314 & v296) ^ v292 ^ state.float__2;
        state.float__2 = v363;
        int v364 = ~v333 & v363 ^ v334 ^ v128;
        state.throws__3 = v364;
        // S0 and L0 split v364 by the bits of v311; L0 is read at the top of the next call to
        // build v19.
        state.S0 = ~v311 & v364;
        state.L0 = v311 & v364;
        // T is assigned inside, and k1 is T masked by v309. Both are read early in the next call,
        // in v74 and v75.
        state.k1 = (state.T = v335 ^ ~v337 & v363 ^ v286) & v309;
        int v365 = v240 ^ ~v342 & v363 ^ v66;
        state.class__2 = v365;
        int v366 = ~v312;
        int v367 = v312 | v365;
        int v368 = v336 ^ v363 & v340 ^ v167;
        state.finally__3 = v368;
        int v369 = v351 & v361;
        state.X = v368 & v346;
        state.l1 = v368 | v345;
        // u0 is overwritten here only after its old value has been used in v176 and v187.
        int v370 = (state.u0 = v315 ^ (w7 | v316 ^ w6 & v314)) ^ v307 ^ w3;
        state.interface__2 = v370;
        int v371 = v196 & (~v359 & v370);
        int v372 = v196 | v370 & v357;
        int v373 = v359 ^ v370;
        int v374 = v196 & (v370 & v110 ^ v351);
        int v375 = v361 & v370;
        int v376 = v358 ^ v375;
        int v377 = v196 & v376;
        int v378 = v370 & (v351 | v358);
        int v379 = v157 & (v110 ^ v378 ^ v352);
        int v380 = v75 | (v76 | v370);
        int v381 = v370 & v111;
        int v382 = v354 ^ v381;
        int v383 = v196 & v382;
        int v384 = ~v196;
        int v385 = ~v369 & v370 ^ v351;
        int v386 = v370 & v76;
        state.Y = v386;
        int v387 = v81 ^ v386 & v111;
        int v388 = ~v48;
        int v389 = v386 & v79;
        int v390 = v76 ^ v370;
        state.b0 = v390;
        int v391 = (v360 ^ v375) & v384 ^ v376 ^ v362;
        int v392 = v390 ^ v380;
        int v393 = v48 | v110 & v392;
        int v394 = v75 | v390;
        int v395 = v313 & (v370 ^ v380 ^ (v394 | v110) ^ (v48 | v386 ^ (v386 ^ v75 | v110)));
        int v396 = v394 & v111;
        int v397 = v370 & v207;
        int v398 = v110 & ~v392;
        state.a0 = (v397 ^ v117) & v388;
        int v399 = state.e1 = v397 ^ v75;
        int v400 = v351 ^ v381;
        int v401 = v110 & ~(v386 ^ (v75 | ~v397 & v370));
        int v402 = ~v354 & v370 ^ v354;
        int v403 = ~v402 & v196;
        int v404 = state.goto__4 = (~v358 & v370 ^ v354 | v196) ^ v400 ^ v157 & (~v400 & v196 ^ v385)
                ^ (v120 | v369 ^ v377 ^ v157 & ~(v402 ^ v355)) ^ v18;
        int v405 = ~(v360 ^ v370 & v360) & v196 ^ v373 ^ v379;
        int v406 = v371 ^ v373;
        int v407 = v365 & v366;
        state.O0 = v404 & (v348 | v364);
        int v408 = v369 ^ v381;
        int v409 = ~v408 & v196;
        int v410 = v370 & v351 ^ v354;
        int v411 = v157 & ~(v382 & v384 ^ v400) ^ (v410 ^ v372) ^ (v120 | v374 ^ v157 & (v110 ^ v196 & v410))
                ^ w11;
        state.private__2 = v411;
        int v412 = v365 & ~v411;
        int v413 = v365 & ~v412;
        state.l0 = (v412 ^ v367) & v350 ^ v411;
        int v414 = v312 | v412;
        int v415 = ~v365 & v411;
        int v416 = v312 | v415;
        int v417 = v365 | v415;
        state.P = v411 ^ v417 & v366 ^ (v349 | v417 ^ v416);
        state.o0 = v415 & v366 ^ v412 ^ v356;
        int v418 = (v365 | v411) ^ v407;
        state.r0 = v349 & ~v418 ^ v411;
        state.D = v418 ^ (v349 | v365 ^ v414);
        int v419 = v411 ^ v312 | v349;
        state.X0 = v412 & v366 ^ v419;
        state.Z = v419 ^ (v413 ^ v416);
        state.y0 = v411 ^ v365 ^ v414 ^ v353;
        int v420 = v391 ^ (v157 & (v378 ^ v403) ^ v406) & v124 ^ v26;
        state.n = v420;
        // C and J receive the same value. J0, c1 and G0 all receive v421 just below, and each of
        // these fields is read at a different point of the next call.
        state.J = state.C = ~v343 & v420;
        int v421 = v420 & v343;
        state.J0 = v421;
        state.c1 = v421;
        state.static__3 = v420 & v308;
        state.F0 = v308 & (v420 ^ v343);
        state.G0 = v421;
        // d accumulates by XOR with its own old value and is not read elsewhere in this method.
        state.d = (v408 ^ v409 ^ v157 & ~(v358 ^ v378 ^ v383)) & v124 ^ v405 ^ state.d;
        int v422 = v76 & ~v370;
        state.s0 = v422;
        int v423 = (v370 | v422) & v79;
        int v424 = v76 ^ v423;
        state.R0 = v424;
        int v425 = v424 ^ v396 ^ v393 ^ v395 ^ v19;
        state.M0 = v425;
        // P0 and q1 both get v309 | v425, while Q and d1 both get v425 & ~v309; Q and d1 are read
        // in the next call.
        int v426 = state.P0 = v309 | v425;
        int v427 = state.Q = v425 & ~v309;
        state.q1 = v426;
        state.d1 = v427;
        state.z = v424 ^ v398;
        state.u = v313 & ~(v389 ^ v423 & v111);
        int v428 = v75 | v422;
        int v429 = v76 ^ v428;
        state.T0 = (v48 | v75 ^ (v422 ^ v80 | v110)) ^ (v390 ^ v429 & v111);
        int v430 = v313 & ~(v81 ^ v110 & (v422 & v79 ^ v422) ^ v387 & v388)
                ^ (v390 ^ v401 ^ (v399 ^ v110 & v429) & v388) ^ w14;
        state.final__2 = v430;
        // B0 and D0 both hold ~v348 & v430, V holds the XOR of the two inputs, and e and w0 hold
        // their AND. B0 and e are read at the top of the next call.
        int v431 = state.B0 = ~v348 & v430;
        state.V = v348 ^ v430;
        state.D0 = v431;
        state.e = state.w0 = v430 & v348;
        // x is written last and is not read anywhere in this method.
        state.x = v390 ^ v428;
    }
}
