/*
 * Runs one fixed, straight-line round of boolean mixing over the many int words of a shared zzaqf
 * object. It reads words, combines them with AND, OR, XOR and NOT only, and writes the results
 * back into the same object. No shift, rotation or arithmetic appears, so each of the 32 bit
 * positions is computed only from the same bit position of the inputs. The constructor captures
 * the state and permute mutates it in place, so each call starts from the words the previous call
 * left behind. Many words are read early and overwritten later in the same call, so the order of
 * the steps is part of the result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapp;
import com.google.android.gms.internal.ads.zzaqf;

public final class KeccakPermutation3 implements BlockTransform {
    /**
     * The word store that permute reads and overwrites. It is the object handed to the
     * constructor, so every other holder of that reference sees each call's updates.
     */
    public final zzaqf state;

    /**
     * Keeps the given state reference as is, so the mixing acts directly on the caller's object.
     */
    public KeccakPermutation3(zzaqf state, zzapp app) {
        this.state = state;
    }

    // Mixes the words of the shared state in place; the byte arrays are not read or written.
    @Override
    public final void permute(byte[] plaintext, byte[] ciphertext) {
        // All reads below go through this alias, so any field written earlier in the method is
        // seen with its new value by every later read of that field.
        zzaqf state = this.state;
        int m0 = state.y0 ^ state.m1;
        int volatileBits = state.volatile__2;
        // The chained assignment stores the new a1 and keeps it in m1, which later enters the
        // U/return__3 update.
        int m1 = state.a1 = m0 ^ volatileBits ^ state.a1;
        // Parsed as (z0 & volatileBits) ^ c1, since & binds tighter than ^, and ^ tighter than |,
        // here and throughout. With z0=0b1100, volatileBits=0b1010, c1=0b0001 the result is 0b1000
        // ^ 0b0001 = 0b1001.
        int m2 = state.z0 & volatileBits ^ state.c1;
        int doubleBits = state.double__3;
        int l = state.l;
        int m3 = doubleBits ^ l;
        int finalBits = state.final__2;
        int m4 = m3 ^ finalBits;
        int m5 = finalBits | m3;
        int m6 = state.D ^ (m3 ^ m5);
        int t = state.t;
        int m7 = ~t;
        int m8 = m5 & m7 ^ state.h1 ^ state.X0;
        int m9 = ~finalBits;
        // Grouped as ((doubleBits & ~finalBits) ^ l) | t. For doubleBits=0b0110, finalBits=0b0100,
        // l=0b0001, t=0b1000 this gives 0b0010 ^ 0b0001 = 0b0011, then 0b1011, before the XOR with
        // Q0.
        int m10 = state.Q0 ^ (doubleBits & m9 ^ l | t);
        int d = state.d;
        int m11 = m10 | d;
        int defaultBits = state.default__3;
        // Z0 still holds its previous-call value here. It is overwritten only near the end, so
        // moving that store above this read would change the result.
        int m12 = ~(state.Z0 ^ (doubleBits ^ defaultBits) & volatileBits) & t;
        // interface__2 becomes its old value XOR a mixed term. Many fields below follow this
        // fold-into-old-value pattern, and the new word m13 feeds most later steps.
        int m13 = state.d0 ^ (m12 ^ m2) ^ state.interface__2;
        state.interface__2 = m13;
        int superBits = state.super__2;
        int m14 = superBits | m13;
        int m15 = l & doubleBits;
        int m16 = ~superBits;
        int m17 = state.T0 ^ m15 & t;
        int m18 = state.N0 ^ m15 ^ state.A | d;
        int m19 = m15 & m9;
        int m20 = (m3 ^ m19 | t) ^ m4 ^ state.P;
        int synchronizedBits = state.synchronized__2;
        // The old o is folded in and replaced on the next line. synchronized__2 is used as read
        // before its own update further down.
        int m21 = state.C ^ (m20 | synchronizedBits) ^ state.o;
        state.o = m21;
        int m22 = ~m21;
        int m23 = superBits & m22;
        int m24 = state.V ^ (finalBits | m15);
        int m25 = state.T;
        int m26 = m19 ^ m15;
        // Grouped as m11 ^ m6 ^ (((m17 & ~d) ^ (m25 ^ (m26 & ~t))) | synchronizedBits) ^ q. The OR
        // applies to the whole parenthesised XOR.
        int m27 = m11 ^ m6 ^ (m17 & ~d ^ (m25 ^ m26 & m7) | synchronizedBits) ^ state.q;
        state.q = m27;
        // From here, the new q is combined with else__4, switch__3 and const__2, all read before
        // those fields are replaced. The results mostly feed the later if__2, h, l and
        // implements__2 updates.
        int elseBits = state.else__4;
        int m28 = elseBits & m27;
        int m29 = ~m27;
        int switchBits = state.switch__3;
        int p0 = state.p0;
        // ~x & y keeps the bits of y where x is 0. With elseBits=0b1100, m27=0b1010,
        // switchBits=0b1111: elseBits & ~m27 & switchBits = 0b0100, and the XOR with m27 gives
        // 0b1110.
        int m30 = elseBits & m29 & switchBits ^ m27;
        int constBits = state.const__2;
        int m31 = p0 ^ m27;
        int m32 = ~constBits & m27 & elseBits;
        int m33 = m27 ^ m32;
        int m34 = m33 ^ state.n1;
        int m35 = ~switchBits;
        int m36 = m27 ^ m33 & m35;
        int m37 = constBits & m29;
        int m38 = elseBits & m37;
        int m39 = ~m38 & switchBits;
        int m40 = constBits | m27;
        int m41 = ~m40 & elseBits;
        int m42 = constBits & m27;
        int m43 = switchBits | m42 ^ elseBits;
        int m44 = ~(m28 ^ m40) & switchBits;
        int m45 = ~(~m42 & m27) & elseBits;
        int m46 = m45 & switchBits;
        int m47 = ~(m40 & m29) & elseBits;
        int l1 = state.l1;
        int m48 = l1 ^ (switchBits | m45);
        int m49 = switchBits & (state.W ^ m42) ^ l1;
        int m50 = constBits ^ m27;
        int m51 = ~m50 & elseBits;
        int m52 = m50 ^ elseBits;
        // n0 is read with its previous value here. It is reassigned inside the return__3 update
        // further down.
        int m53 = (state.j1 ^ m26 | d) ^ state.n0;
        int m54 = ~synchronizedBits;
        // void__3 becomes its old value XOR m8 XOR (m53 & ~synchronizedBits). The new word stays
        // in m55, whose complement m294 masks many later import-driven terms.
        int m55 = state.void__3 = m8 ^ m53 & m54 ^ state.void__3;
        int m56 = (l & ~m15 | finalBits) ^ state.g1;
        int m57 = (m24 ^ m56 & m7 ^ m18) & m54 ^ (m4 ^ ~m56 & t ^ state.u) ^ state.long__3;
        state.long__3 = m57;
        int doBits = state.do23;
        int m58 = ~doBits;
        int m59 = m57 & doBits;
        int strictfpBits = state.strictfp__2;
        int m60 = ~strictfpBits;
        int m61 = m57 & m58;
        int m62 = doBits ^ m61;
        // this__3 is captured now because its later rewrite folds in this old copy.
        int thisBits = state.this__3;
        int m63 = ~doubleBits & thisBits;
        int m64 = m2 ^ (state.E0 ^ m63) & m7;
        int m65 = state.d1 ^ m64 ^ state.instanceof__2;
        state.instanceof__2 = m65;
        int m66 = state.V0 ^ m65;
        int whileBits = state.while__4;
        int m67 = whileBits | m65;
        int m68 = ~m65;
        int k = state.k;
        // (whileBits | m65) & ~m65 reduces to whileBits & ~m65, the same bits as m74. For
        // whileBits=0b0110, m65=0b0011 this is 0b0111 & ~0b0011 = 0b0100.
        int m69 = m67 & m68;
        int m70 = ~m67 & k;
        int m71 = whileBits & m65;
        int m72 = k & m71;
        int m73 = whileBits ^ m72;
        int m74 = whileBits & m68;
        int m75 = k & m74;
        int m76 = m74 ^ k;
        int m77 = k & m65;
        int m78 = ~m69 & k ^ whileBits;
        int m79 = ~whileBits;
        int m80 = m65 & m79;
        int m81 = k & m80;
        int m82 = whileBits ^ m77;
        int m83 = whileBits ^ m65;
        int m84 = k & ~m83;
        int m85 = state.N ^ m36 & m68;
        int m86 = whileBits ^ m84;
        int m87 = state.x ^ m63 ^ state.A0 ^ state.Z;
        int ifBits = state.if__2;
        // if__2 is used as read before its own update later on.
        int m88 = state.static__3 ^ ~m87 & ifBits ^ state.float__2;
        state.float__2 = m88;
        int m89 = ~m88;
        int m90 = strictfpBits & m89;
        int m91 = m88 | strictfpBits;
        // The nested assignments run inside-out. First n0 is set from i1 and the masked
        // default/double mix. Then U becomes m1 ^ (~(n0 ^ old U) & ifBits), where the right-hand
        // read of U still sees its old value. Finally return__3 becomes the new U XOR the old
        // return__3, kept as m92.
        int m92 = state.return__3 = (state.U = m1 ^ ~((state.n0 = state.i1
                ^ (doubleBits ^ (defaultBits | doubleBits)) & volatileBits) ^ state.U) & ifBits) ^ state.return__3;
        int i0 = state.i0;
        int importBits = state.import__3;
        // Grouped as (((~importBits & i0) ^ R0 ^ K) | m) ^ C0 ^ class__2. The OR with m covers the
        // whole left XOR chain because | binds loosest.
        int m93 = (~importBits & i0 ^ state.R0 ^ state.K | state.m) ^ state.C0 ^ state.class__2;
        state.class__2 = m93;
        int m94 = m59 & m60;
        int m95 = state.y & m93 ^ state.extends__3;
        int r = state.r;
        int m96 = m95 | r;
        int m97 = state.F & m93;
        int m98 = state.v ^ m97;
        // I0 is captured as m99. It is reassigned later inside the for__2 update, whose new value
        // uses ~m99, this old copy.
        int m99 = state.I0;
        int m100 = m98 | m99;
        int m101 = state.S0 & m93;
        int m102 = state.Y ^ m101;
        int m103 = ~state.I;
        int m104 = state.G0;
        int m105 = m45 ^ m42;
        int m106 = (m37 ^ m38) & m35;
        int m107 = m31 ^ m39;
        int m108 = m40 ^ m47;
        int m109 = m105 ^ m43;
        int m110 = m51 ^ m42 ^ m44;
        int m111 = m52 ^ m46;
        int m112 = state.E & m93;
        int m113 = m104 ^ m103 & m93;
        int m114 = state.G ^ m112 | r;
        int m115 = ~state.w0;
        int m116 = state.J;
        int m117 = m115 & m93;
        // extends__3 was already read into m95, so that term uses the previous word, while m118
        // carries the newly stored one into for__2.
        int m118 = state.extends__3 = m116 ^ m117 ^ m100;
        int m119 = m97 ^ state.W0 | m99;
        int m120 = state.D0 & m93;
        int m121 = state.B ^ m120;
        int m122 = ~r;
        int m123 = ~state.O;
        int z = state.z;
        int m124 = m48 & m68;
        int m125 = m41 ^ m42 & m68;
        // boolean__3 is updated before the do23/strictfp__2 block below, which combines its new
        // value m126 with the new long__3 in m57.
        int m126 = m123 & m93 ^ z ^ m96 ^ state.boolean__3;
        state.boolean__3 = m126;
        int m127 = doBits & m126;
        int m128 = m127 ^ m59 | strictfpBits;
        int m129 = m57 & m127;
        int m130 = m57 & m126;
        int m131 = m62 ^ m130 & m60;
        int m132 = strictfpBits | m130;
        // Since m127 = doBits & m126, the inner term is doBits & ~m126. Bits of m57 survive unless
        // doBits is set and m126 is clear.
        int m133 = m57 & ~(doBits & ~m127);
        int m134 = doBits & ~m126 ^ m57;
        int m135 = (m134 ^ m94) & m79;
        int m136 = m126 & m58;
        int m137 = strictfpBits | m127 ^ m57 & m136;
        int m138 = m136 ^ m59;
        int m139 = (m61 ^ m138 & m60) & m79;
        int m140 = whileBits | m61 ^ ~m138 & strictfpBits;
        int m141 = m136 & m79;
        int m142 = m126 | doBits;
        int m143 = m142 ^ m57;
        int m144 = m142 & m58;
        int m145 = m144 ^ m61 | strictfpBits;
        int m146 = (m59 ^ m145) & m79;
        int m147 = m62 ^ ~(m142 ^ m57 & ~m142) & strictfpBits;
        int m148 = m126 ^ doBits;
        int m149 = (m144 ^ m57 & m148 ^ (m136 | strictfpBits)) & m79;
        int m150 = whileBits | m148 ^ m94;
        int m151 = m61 ^ strictfpBits & (m148 ^ m129);
        int t0 = state.t0;
        int m152 = m65 | m110;
        int m153 = m83 ^ m75;
        int m154 = m83 ^ m81;
        int m155 = m111 ^ m124;
        int m156 = m80 ^ m75;
        int m157 = m71 ^ m75;
        int m158 = m65 ^ m75;
        int m159 = m74 ^ m70;
        int m160 = m65 ^ m72;
        int m161 = m67 ^ m70;
        int m162 = state.J0;
        int m163 = m105 ^ (m65 | m108);
        int m164 = m109 ^ (m65 | m106);
        int m165 = m107 ^ m152;
        int m166 = m119 ^ (t0 & m93 ^ m162);
        int m167 = state.L0;
        int m168 = m117 ^ m167 | m99;
        int m169 = ~state.l0 & m93;
        // abstract__2 is updated here and then gates the implements__2, if__2, h and l updates
        // that follow, so it must stay ahead of them.
        int m170 = m113 ^ (state.s0 ^ m169) & m122 ^ state.abstract__2;
        state.abstract__2 = m170;
        // m171 keeps the new implements__2 for the c0, b1, k1, Y0 and r0 stores near the end.
        int m171 = state.implements__2 = m155 ^ ~m125 & m170 ^ state.implements__2;
        int m172 = m131 ^ m139;
        int m173 = m140 ^ (m134 ^ m145);
        int m174 = m148 ^ m132 ^ m135;
        int m175 = m151 ^ m146;
        int m176 = m85 ^ (m30 ^ (m65 | m32)) & m170 ^ ifBits;
        state.if__2 = m176;
        int m177 = state.h = ~m163 & m170 ^ m165 ^ state.h;
        int m178 = m164 ^ m170 & ~(m49 ^ m34 & m68) ^ l;
        state.l = m178;
        int m179 = ~state.v0 & m93 ^ state.U0;
        int p = state.p;
        int m180 = m168 ^ m179;
        // The complement m182 of the new s selects between paired terms in the break__3, this__3,
        // r and z0 updates. For example, m78 & m182 keeps m78 only where s is now 0.
        int m181 = p & m180 ^ m166 ^ state.s;
        state.s = m181;
        int m182 = ~m181;
        int m183 = constBits & ~(m86 ^ m157 & m182);
        int m184 = m78 & m182;
        int c = state.c;
        // c was read once above, so these OR-with-c terms use the previous word. c itself is
        // rewritten near the end.
        int m185 = state.break__3 = m76 ^ (m181 | m82) ^ constBits & (m157 ^ m184)
                ^ (m65 ^ m161 & m182 ^ constBits & ~(m73 ^ m67 & m182) | c) ^ state.break__3;
        int m186 = m175 & m182 ^ m173 ^ synchronizedBits;
        state.synchronized__2 = m186;
        int m187 = ~m178;
        int m188 = m178 & m186;
        int m189 = ~m186;
        int m190 = m69 ^ m153 & m182;
        int m191 = ~m188;
        // O is overwritten outright rather than folded, after its old value was consumed into
        // m123.
        state.O = m174 ^ (m172 | m181) ^ m99;
        int m192 = m160 ^ m184;
        state.this__3 = (m71 ^ ~m156 & m181 ^ constBits & (m157 ^ m181 & m79) | c)
                ^ (m78 ^ m158 & m182 ^ constBits & ~(m159 ^ (m181 | m154))) ^ thisBits;
        int m193 = state.protected__2 = ~(m127 ^ m133 ^ m137 ^ m149) & m181 ^ m173 ^ state.protected__2;
        int m194 = m156 ^ (m181 | m71 ^ m77) ^ m183;
        int m195 = (m147 ^ m141) & m182 ^ (m143 ^ m128 ^ m150) ^ state.short__2;
        state.short__2 = m195;
        // Five words get m196 = if__2 & short__2, and V0 gets ~short__2 & if__2. For if__2=0b1100,
        // short__2=0b1010 that is 0b1000 for the five and 0b0100 for V0.
        int m196 = m176 & m195;
        // W0 and Z0 were already read in this call, so these stores affect only later calls.
        state.W0 = m196;
        state.Z0 = m196;
        int m197 = state.V0 = ~m195 & m176;
        state.g1 = m196;
        state.x0 = m196;
        state.w = m196;
        int m198 = (constBits & ~(m66 ^ whileBits & m182) ^ (m84 ^ (m181 | m78))) & ~c
                ^ (m192 ^ constBits & ~(m75 ^ m72 & m182)) ^ r;
        state.r = m198;
        int m199 = m198 ^ m186;
        // z0 was read earlier into m2. The new word m200 feeds the throw__2-masked block below.
        int m200 = state.z0 = m194 ^ (m190 ^ constBits & ~(m154 ^ (m181 | m71)) | c) ^ p;
        int m201 = m166 ^ (m180 | p) ^ state.i;
        state.i = m201;
        int transientBits = state.transient__2;
        int newBits = state.new__2;
        int m202 = ~transientBits & m201;
        int a = state.a;
        int m203 = ~m202 & m201;
        int m204 = a | m203;
        int m205 = newBits & m202;
        int m206 = state.e1 ^ m202;
        int m207 = ~a;
        int m208 = state.B0;
        int m209 = (state.H0 ^ m202 ^ elseBits & (m206 & m207 ^ m208)) & m29;
        int m210 = ~m201;
        int m211 = newBits & m210;
        int m212 = m27 | elseBits & ((state.g0 ^ m201) & m207 ^ m201) ^ (~(transientBits | m201) & newBits ^ m201);
        int m213 = m202 ^ m205;
        int q0 = state.q0;
        int m214 = m121 & m122;
        int m215 = m13 & m16;
        int m216 = m210 & transientBits;
        int m217 = ~m216 & newBits;
        int m218 = elseBits & (m205 ^ (a | m201 ^ m217));
        int m219 = m27 | q0 ^ elseBits & (m213 ^ m201 & m207);
        int m220 = transientBits & m201;
        int m221 = elseBits & ~(m213 ^ (m201 ^ newBits & m220) & m207);
        int m222 = elseBits & (m208 ^ (m220 ^ newBits) & a);
        int m223 = m201 ^ transientBits;
        int m224 = ~m223 & newBits;
        int m225 = m223 ^ newBits;
        int nativeBits = state.native__3;
        int m226 = m203 ^ m224 ^ m204;
        int m227 = m216 & m207;
        int m228 = nativeBits ^ (m225 ^ a ^ elseBits & ~((transientBits ^ newBits & m216) & a) ^ m212);
        state.native__3 = m228;
        int m229 = ~m228;
        // m195 ^ m197 equals m195 | m176 because m197 = ~m195 & m176. For m195=0b0011, m176=0b0101
        // this is 0b0011 ^ 0b0100 = 0b0111, which is then kept only where native__3 is 0.
        state.k0 = (m195 ^ m197) & m229;
        state.g0 = m176 & m228;
        int m230 = m217 & m207 ^ (m223 ^ m211) ^ m221 ^ m219 ^ state.char__4;
        state.char__4 = m230;
        int m231 = m230 ^ m177;
        int m232 = m230 | m177;
        int m233 = ~m177;
        int m234 = m177 & m230;
        state.q0 = m234;
        int m235 = ~m234 & m177;
        int m236 = m227 ^ (m202 ^ newBits & m223);
        int m237 = m226 ^ m222 ^ (m27 | m236 ^ elseBits & m236) ^ state.continue__2;
        state.continue__2 = m237;
        int m238 = ~m237;
        // J, read earlier as m116 for extends__3, is replaced by the new r XOR the new
        // synchronized__2, kept only where continue__2 is 0.
        state.J = m199 & m238;
        state.default__3 = m225 ^ (a | m223 ^ m224) ^ m218 ^ m209 ^ defaultBits;
        int m239 = m93 & ~state.F0 ^ state.M ^ m214 ^ state.public__4;
        state.public__4 = m239;
        // b1 and f1 are read before their later overwrites, so this term uses previous-call
        // values.
        int m240 = m92 & ~((state.b1 | m239) ^ state.f1);
        int m241 = m13 & m239;
        int m242 = ~m241 & m239;
        int m243 = m241 ^ (superBits | m242);
        int m244 = m21 | m243;
        int m245 = m21 | m242;
        int m246 = m242 ^ m14;
        int m247 = m242 ^ superBits;
        int m248 = superBits | m241;
        state.d0 = m239 ^ m248 ^ (m21 | m241 ^ m215);
        int m249 = m13 & m22;
        int m250 = m21 | m241 ^ m248;
        int f0 = state.f0;
        int k1 = state.k1;
        int m251 = m92 & ~(k1 ^ f0 & m239);
        int m252 = m239 & m16;
        int m253 = m21 | m252;
        int m254 = ~m239;
        int m255 = state.P0;
        int m256 = state.u0 ^ (k1 | m239);
        int m257 = state.h0 | m239;
        int m258 = state.Y0;
        int m259 = m257 ^ m258;
        int m260 = state.M0 & m239 ^ m255;
        int m261 = m13 ^ m239;
        int m262 = (m261 ^ m248) & m22;
        int m263 = m261 & m16;
        state.C = m249 ^ (m13 & m254 ^ (superBits | m261));
        int m264 = f0 & m254 ^ m255 ^ m240;
        int m265 = m13 ^ m263;
        int m266 = m256 ^ m92 & (m258 ^ state.c0 & m254);
        int m267 = state.t = m21 & ~m266 ^ m264 ^ t;
        int m268 = m266 & m22 ^ m264 ^ state.j;
        state.j = m268;
        // c0 and b1 receive the same word, and k1 and Y0 were already read, so all four stores
        // reach only later calls. Because m269 = j | implements, k1 = implements ^ (j |
        // implements) = j & ~implements. For j=0b1100, implements=0b1010 this gives 0b0100.
        int m269 = m268 | m171;
        state.c0 = m269;
        state.b1 = m269;
        state.k1 = m171 ^ m269;
        state.Y0 = m171 ^ m268;
        int m270 = m92 & (state.e0 & m254 ^ state.o1) ^ m260;
        int intBits = state.int__2;
        int m271 = m259 ^ m251;
        int m272 = (m21 | m270) ^ m271 ^ intBits;
        state.int__2 = m272;
        // M0 is set first to ~int__2 & native__3. o1 = ~M0 & native__3 then reduces to int__2 &
        // native__3, the same word stored in u0 next. For int__2=0b1010, native__3=0b0110:
        // M0=0b0100 and o1=u0=0b0010.
        state.o1 = ~(state.M0 = ~m272 & m228) & m228;
        state.u0 = m272 & m228;
        int m273 = m229 & m272;
        state.D0 = m273;
        state.W = m228 | m273;
        // m0 and F share one value. E0 and R likewise share break__3 & ~(native__3 | int__2)
        // below.
        state.m0 = state.F = m273 & m185;
        state.V = m272 ^ m228;
        int m274 = m228 | m272;
        state.p1 = m274;
        state.E0 = state.R = m185 & ~m274;
        state.n1 = m274 & m185;
        state.f = m270 & m21 ^ m271 ^ state.f;
        int m275 = ~m13 & m239;
        int m276 = m275 & m16;
        int m277 = m241 ^ m276;
        state.v0 = m275 ^ m276 ^ m262;
        state.M = m261 ^ m276 ^ m244;
        int m278 = m239 | m13;
        state.e0 = (m241 ^ m252) & m22 ^ m278;
        int m279 = m252 ^ m21 & (m278 & m16 ^ m278);
        int m280 = (superBits | m278) ^ m278;
        state.h1 = m243 ^ (m21 | m280);
        int m281 = m280 ^ m245;
        int m282 = m280 & m21;
        int m283 = m254 & m278;
        int m284 = m283 ^ m23;
        int m285 = m21 | m283;
        int m286 = m246 ^ (m21 | m278 ^ m263);
        // import__3 was read earlier for class__2. Its new word m287 drives the strictfp/do/float
        // mixing below, which overwrites many fields outright.
        int m287 = m93 & ~state.X ^ state.S ^ m114 ^ importBits;
        state.import__3 = m287;
        int m288 = ~m287;
        int m289 = m13 & m288;
        int m290 = m287 & m89;
        int m291 = m287 ^ m88;
        int m292 = m287 & m60;
        int m293 = doBits & ~(m292 ^ m91);
        int m294 = ~m55;
        int m295 = strictfpBits & m287;
        int m296 = m295 & m89;
        int m297 = doBits | m295 ^ m292 & m89;
        state.B0 = m295 ^ (m88 | m287) ^ doBits;
        int m298 = ~m295 & m287;
        state.c1 = m298;
        int m299 = m88 | m298;
        int m300 = m299 & m58;
        state.p0 = m299 | doBits;
        state.X = m298 ^ m290;
        int m301 = strictfpBits & m288;
        int m302 = m301 & m89;
        state.J0 = m298 ^ doBits & (m287 ^ m302);
        int m303 = (m301 ^ m90) & m58;
        int m304 = strictfpBits | m287;
        state.I = m304 ^ m302 ^ m287 & m58;
        int m305 = m88 | m304;
        state.t0 = m304 ^ (m295 ^ m305 | doBits);
        state.A0 = m293 ^ m305;
        state.l0 = m305 ^ m295 & m58;
        state.z = m291 ^ m290 & m58;
        int m306 = strictfpBits ^ m287;
        int m307 = m88 | m306;
        state.A = m307 ^ m287 ^ (m307 | doBits);
        state.s0 = (m305 | doBits) ^ (m306 ^ m90);
        state.static__3 = m290 ^ doBits & (m306 & m89);
        int m308 = m186 | m178;
        int m309 = m261 ^ m252 ^ m250;
        state.Z = m303 ^ (m306 ^ m91);
        state.f1 = m306 ^ m296 ^ m297;
        state.o0 = m306 ^ m88 ^ m300;
        // I0 is replaced first, using ~m99, its old value, and the result is ANDed with p. for__2
        // then folds m118 XOR that product into its old value.
        int m310 = m118 ^ p & (state.I0 = m102 ^ (m167 ^ state.r0 & ~m93) & ~m99) ^ state.for__2;
        state.for__2 = m310;
        int m311 = (m286 | m310) ^ m284;
        int m312 = ~m310;
        int g = state.g;
        int m313 = m287 ^ m289;
        state.K0 = ~((m280 ^ m285) & m312 ^ (m283 ^ m282)) & g;
        int m314 = m13 & m310;
        int m315 = m314 & m294;
        int m316 = m310 | m287;
        int m317 = m316 | m55;
        int m318 = ~(m316 & m288) & m13;
        state.L0 = (m287 ^ m318) & m294;
        int m319 = m55 | ~m316 & m13;
        int m320 = m287 & m310;
        int m321 = m320 ^ m318;
        int m322 = m321 & m294;
        // d was read into m11 and m18 earlier, so those terms used its previous word.
        int m323 = state.d = m311 ^ ~(m247 ^ m253 ^ m281 & m312) & g ^ d;
        int m324 = m310 & m288;
        int m325 = m13 & m324;
        int m326 = ~m320 & m287;
        int m327 = state.Q;
        int m328 = m320 ^ m325;
        int j0 = state.j0;
        int m329 = ~j0;
        int m330 = m320 ^ m13 & m320;
        // P is rebuilt outright and kept only where j0 is 0.
        state.P = ((m328 ^ m315) & m327 ^ (m330 ^ m317)) & m329;
        int m331 = m327 & m328;
        int m332 = ~(m313 ^ (m316 ^ m325 | m55)) & m327;
        int m333 = m309 ^ (m310 | m277) ^ ~(m279 ^ m265 & m312) & g ^ state.private__2;
        state.private__2 = m333;
        // f0 and a0 share implements & ~(char__4 ^ private__2). f0 was already read into m251,
        // m254 and m264, so its new value reaches only later calls.
        state.f0 = state.a0 = m171 & ~(m230 ^ m333);
        // (private__2 & ~char__4) ^ char__4 equals private__2 | char__4. For 0b1100 and 0b1010:
        // 0b0100 ^ 0b1010 = 0b1110.
        state.y0 = m333 & ~m230 ^ m230;
        int m334 = m13 & m312;
        int m335 = ~(m320 ^ m334 ^ m322) & m327;
        int m336 = (m321 ^ (m334 ^ m287) & m294) & m327;
        int m337 = m312 & m287;
        int m338 = m13 & m337;
        int m339 = m337 ^ m13;
        int m340 = (m338 ^ (m310 ^ m338 | m55)) & m327;
        int m341 = m310 ^ m287;
        state.D = ~(m330 ^ m55 & (m324 ^ ~m341 & m13)) & m327;
        int m342 = m323 & m308;
        int m343 = m178 & m189;
        int m344 = m186 ^ m178;
        int m345 = m186 & m187;
        int m346 = m178 & m191;
        int m347 = m308 & m187;
        int m348 = m341 ^ m339 & m294 ^ m327 & (m314 ^ m55 & m339) | j0;
        int m349 = (m287 & m294 ^ m339 ^ m336) & m329 ^ (m341 ^ m55 ^ m335) ^ finalBits;
        // The new final__2 (m349), together with synchronized__2, l and d, drives the outright
        // stores that follow.
        state.final__2 = m349;
        int m350 = m349 | m186;
        int m351 = ~m323;
        int m352 = ~m349;
        int m353 = m186 & m352;
        int m354 = m267 & ~(m353 ^ m342);
        int m355 = (m308 ^ m350) & m323;
        int m356 = m188 ^ m350;
        int m357 = ~m356 & m323;
        int m358 = m186 ^ (m349 | m344);
        int m359 = m198 & m352;
        int m360 = m198 ^ m359;
        state.G0 = m360;
        int m361 = m360 & m189;
        state.Y = m360 & m238;
        int m362 = m349 | m198;
        // r ^ (final | r) reduces to final & ~r, so y and G both get final & ~r & synchronized__2.
        state.y = state.G = (m198 ^ m362) & m186;
        int m363 = m349 | m346;
        state.e1 = m354 ^ (m356 ^ (m323 | m363));
        int m364 = m308 ^ m363;
        int m365 = m345 & m352;
        int m366 = m178 ^ m365;
        state.X0 = m366 ^ m350 & m351 ^ m267 & ~(m347 ^ m308 & m352 ^ m355);
        state.B = m237 | m186 & ~m362;
        int m367 = m349 | m347;
        state.u = (m349 | m308) ^ ~(m188 ^ m367) & m323 ^ m267 & ((m343 ^ m353) & m351 ^ m364);
        int m368 = m347 ^ m367;
        state.F0 = m267 & ~(m363 ^ m355) ^ (m351 & m368 ^ m364);
        int m369 = m188 ^ m365;
        state.v = m267 & ((m308 ^ m349) & m323 ^ m368) ^ (m366 ^ ~(m349 | m178) & m323);
        state.O0 = m362;
        state.K = m267 & ~(m365 ^ m323 & m352) ^ (m358 ^ ~m369 & m323);
        int m370 = m198 ^ m349;
        state.d1 = m370;
        state.m1 = m237 | m370 ^ m361;
        state.b0 = m357 ^ m364 ^ m267 & ~(m368 ^ (m347 ^ m349) & m323);
        int m371 = m230 & m233;
        int m372 = m232 & m233;
        state.P0 = m267 & (~(m349 ^ m343) & m323 ^ m369) ^ ~(m186 ^ m343 & m352) & m323;
        state.U0 = m237 | (m186 | m359) ^ m370;
        int m373 = m341 ^ m318 ^ m319 ^ m332;
        int m374 = m339 ^ m55 & m341 ^ m340 ^ m348 ^ state.throw__2;
        // The complement m375 of the new throw__2 masks the char__4/h combinations that rewrite L,
        // Q0, C0 and the words below.
        state.throw__2 = m374;
        int m375 = ~m374;
        int m376 = m232 & m375;
        state.L = m376;
        int m377 = m372 ^ m376;
        state.Q0 = m377;
        int m378 = m200 & (m234 & m375);
        int m379 = m371 & m375;
        int m380 = m374 | m230;
        int m381 = m200 & (m177 ^ m380);
        int m382 = m230 & m375;
        int m383 = m177 ^ m382;
        int m384 = m374 | m234;
        state.C0 = m384;
        int m385 = state.R0 = m383 ^ (m230 ^ m376 | m200) ^ m272 & ~(m376 ^ m200 & (m231 ^ m374));
        int m386 = state.S = m377 ^ m200 & (m374 | m231) ^ m272 & ~(m235 ^ m379);
        int m387 = state.H0 = m232 ^ m379;
        int m388 = state.x = m234 ^ (m374 | m372) ^ m200 & m377;
        int m389 = m235 ^ m374;
        int m390 = state.S0 = m383 ^ m200 & m389;
        // Evaluation is left to right. m is stored first as m389 ^ m200, then E, then N0. N0 also
        // XORs the old Q (m327) and terms masked by the new protected__2 (m193).
        state.N0 = (state.E = m272 & ~(m372 ^ m382 ^ m200 & (m232 ^ m382)) ^ (state.m = m389 ^ m200))
                ^ m193 & ~(m371 ^ m374 ^ m378 ^ m272 & (m384 ^ (m234 ^ m380 | m200))) ^ m327;
        // q1 is stored first, then i0, and c becomes those terms XOR the old c read earlier.
        state.c = m193 & ~(m235 ^ m272 & (m200 & ~m389 ^ m387))
                ^ (state.i0 = m272 & ~((state.q1 = m230 ^ m382) ^ m200 & ~(m231 ^ m382)) ^ m388) ^ c;
        // Grouped as ((...) & m193) ^ m385 ^ elseBits. l1 is stored inside first, and else__4
        // folds into its old value.
        state.else__4 = (m272 & ~((state.l1 = m234 ^ (m374 | m177)) ^ m381) ^ m390) & m193 ^ m385 ^ elseBits;
        state.H = m380;
        // T0 is stored first and used inside w0, and package__3 then folds the new w0 into its old
        // value.
        state.package__3 = (state.w0 = m193 & ((state.T0 = m380 ^ m200 & ~m384) ^ m272 & (m231 & m375)) ^ m386)
                ^ state.package__3;
        int m391 = m373 ^ (j0 | m326 ^ m13 & m341 ^ m331) ^ state.b;
        state.b = m391;
        // h0 = b | implements is stored first, so r0 = implements ^ (j | b | implements).
        state.r0 = m171 ^ (m268 | (state.h0 = m391 | m171));
        // (j | b) ^ b reduces to j & ~b. j1 below is the mirror, b & ~j.
        state.T = (m268 | m391) ^ m391;
        state.j1 = m391 & ~m268;
    }
}
