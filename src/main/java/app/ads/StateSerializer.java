/*
 * Advances a block of int words held in a zzaqf object by one round of bitwise AND, OR, XOR and
 * NOT steps, then copies 64 of its words into a 256-byte output array. The round reads some fields
 * before overwriting them and others after, so each new value depends on the order of the
 * assignments below. Every call mutates the same state object, so the bytes from one call depend
 * on every earlier call on that object. The zzaqf reference is the only thing the class holds
 * between calls.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapm;
import com.google.android.gms.internal.ads.zzaqf;

public final class StateSerializer implements BlockTransform {
    /**
     * Mutated in place by each writeState call, so anything else holding this object sees the new
     * words.
     */
    public final zzaqf state;

    /**
     * Keeps the state by reference, so changes made to that object elsewhere show up in the next
     * writeState.
     */
    public StateSerializer(zzaqf state, zzapm config) {
        this.state = state;
    }

    // Mixes the state words, then writes 64 of them little-endian into output.
    @Override
    public final void writeState(byte[] input, byte[] output) {
        // Pre-round values of S0, X, A0, m0, K0 and u are cached in locals first; S0 and A0 are
        // replaced later in the round, and the locals keep the old values for every step that
        // still needs them.
        zzaqf state = this.state;
        int s0 = state.S0;
        int upperX = state.X;
        // r keeps the bits set in S0 but clear in X; with S0 = 1100 and X = 1010 in the low bits,
        // r = 0100.
        int r = ~upperX & s0;
        state.r = r;
        // Since ~r & S0 equals S0 & X, q1 holds the bits set in both; the same example gives q1 =
        // 1000.
        int q1 = ~r & s0;
        state.q1 = q1;
        int a0 = state.A0;
        int m0 = state.m0;
        // c1 takes in r before it is used in return__3 and in the I1 update, so moving this line
        // would change both.
        int c1 = state.c1 ^ r;
        state.c1 = c1;
        // The chained assignment sets return__3 to ((A0 | q1) & ~m0) ^ c1 and then XORs it into
        // the old x1, which becomes the new x1.
        int x1 = state.x1 = (state.return__3 = (a0 | q1) & ~m0 ^ c1) ^ state.x1;
        // The old I1 is read here, before the next line replaces it.
        int partial = state.I1 ^ c1;
        int upperK0 = state.K0;
        int upperI1 = state.I1 = partial & upperK0 ^ state.Z;
        // Z is built from the pre-round A0 and m0 and the current K; K itself is replaced near the
        // end of the round, after this read.
        int upperZ = (r ^ a0) & m0 ^ state.K;
        state.Z = upperZ;
        int u = state.u;
        // Java applies & before ^ before |, so the middle term is ((Z ^ (K0 & Z)) | u);
        // continue__2 becomes that XOR the new I1 XOR the old continue__2.
        int cont = state.continue__2 = upperI1 ^ (upperZ ^ upperK0 & upperZ | u) ^ state.continue__2;
        int a0OrR = a0 | r;
        // vTerm, xTerm and syncTerm use values taken from the pre-round S0 and A0, and vTerm also
        // the old B, so they must be computed before those fields are overwritten.
        int vTerm = ~(s0 ^ a0OrR ^ state.B) & upperK0 ^ state.V;
        int notA0 = ~a0;
        int xTerm = ~(upperX ^ r & notA0) & m0;
        int syncTerm = ~(state.synchronized__2 ^ a0OrR) & m0;
        // transient__2 clears the S0 bits and XORs in z; mix then folds in the old int__2 and O0,
        // both of which are replaced a few lines later.
        int mix = (state.transient__2 = state.transient__2 & ~s0 ^ state.z) ^ state.int__2 ^ state.O0;
        int c0 = state.C0;
        int d1 = state.d1;
        // int__2 becomes d1 ^ (C0 | mix), and t accumulates it by XOR, so t depends on every
        // earlier round.
        int t = (state.int__2 = d1 ^ (c0 | mix)) ^ state.t;
        state.t = t;
        // j = (mix & C0) ^ d1 ^ old j, with & applied first.
        int j = mix & c0 ^ d1 ^ state.j;
        state.j = j;
        // S0 is replaced only after its last pre-round use; in the example, 1100 ^ 1010 gives
        // 0110.
        int newS0 = s0 ^ upperX;
        state.S0 = newS0;
        // (A0 | S0') ^ S0' equals A0 & ~S0', so O0 keeps the old A0 bits outside the new S0; with
        // A0 = 0011 and S0' = 0110 that is 0001.
        int o0Term = ((state.O0 = (a0 | newS0) ^ newS0) ^ syncTerm) & upperK0;
        // k1 becomes x1 ^ (u | (q1 ^ ((k1 ^ S0') & m0 & K0))), using the x1 set above, and char__4
        // absorbs the new k1 by XOR.
        int charWord = (state.k1 = x1 ^ (u | q1 ^ (state.k1 ^ newS0) & m0 & upperK0)) ^ state.char__4;
        state.char__4 = charWord;
        // A0 is updated from the new S0 only now, after its last pre-round use in the O0 line; the
        // example gives 0011 ^ 0110 = 0101.
        int newA0 = a0 ^ newS0;
        state.A0 = newA0;
        // Read inside out: throws__3 absorbs the new A0; V is set from xTerm, r, the new S0, ~A0
        // and K0, XOR that updated throws__3; K1 becomes V XOR the old K1, since the right operand
        // is read before K1 is assigned; and v0 is the complement of K1 XOR the old v0.
        int v0 = ~((state.K1 = (state.V = ~(xTerm ^ (r ^ newS0 & notA0)) & upperK0 ^ (state.throws__3 ^= newA0))
                ^ state.K1) ^ state.v0);
        state.v0 = v0;
        // Again inside out: v = ((S0' ^ old v) & m0) ^ A0', K = v ^ o0Term, B = K ^ (vTerm & ~u),
        // and t0 = B ^ old t0; the old B survives only through vTerm.
        int t0 = (state.B = (state.K = (state.v = (newS0 ^ state.v) & m0 ^ newA0) ^ o0Term) ^ vTerm & ~u)
                ^ state.t0;
        state.t0 = t0;
        // From here on nothing in state is mutated: 64 words are laid out at offsets 0, 4, ...,
        // 252, lowest byte first. Some are taken from locals, which hold the current state values;
        // the rest are read from state as they stand after the round.
        int word = state.T;
        // Little-endian order: 0x12345678 becomes bytes 0x78, 0x56, 0x34, 0x12 at offsets 0 to 3.
        output[0] = (byte) (word & 255);
        output[1] = (byte) ((word >>> 8) & 255);
        output[2] = (byte) ((word >>> 16) & 255);
        // The signed shift gives the same byte as >>> 24 because the cast keeps only the low eight
        // bits; for 0x80000000, word >> 24 is 0xFFFFFF80 and the byte is 0x80.
        output[3] = (byte) (word >> 24);
        word = state.m1;
        output[4] = (byte) (word & 255);
        output[5] = (byte) ((word >>> 8) & 255);
        output[6] = (byte) ((word >>> 16) & 255);
        output[7] = (byte) (word >> 24);
        // v0 is written from the local, which holds the value just stored into state.v0.
        output[8] = (byte) (v0 & 255);
        output[9] = (byte) ((v0 >>> 8) & 255);
        output[10] = (byte) ((v0 >>> 16) & 255);
        output[11] = (byte) (v0 >> 24);
        word = state.l0;
        output[12] = (byte) (word & 255);
        output[13] = (byte) ((word >>> 8) & 255);
        output[14] = (byte) ((word >>> 16) & 255);
        output[15] = (byte) (word >> 24);
        // charWord equals the new char__4.
        output[16] = (byte) (charWord & 255);
        output[17] = (byte) ((charWord >>> 8) & 255);
        output[18] = (byte) ((charWord >>> 16) & 255);
        output[19] = (byte) (charWord >> 24);
        word = state.public__4;
        output[20] = (byte) (word & 255);
        output[21] = (byte) ((word >>> 8) & 255);
        output[22] = (byte) ((word >>> 16) & 255);
        output[23] = (byte) (word >> 24);
        word = state.goto__4;
        output[24] = (byte) (word & 255);
        output[25] = (byte) ((word >>> 8) & 255);
        output[26] = (byte) ((word >>> 16) & 255);
        output[27] = (byte) (word >> 24);
        // K0 is never reassigned in the round, so the cached local still equals state.K0.
        output[28] = (byte) (upperK0 & 255);
        output[29] = (byte) ((upperK0 >>> 8) & 255);
        output[30] = (byte) ((upperK0 >>> 16) & 255);
        output[31] = (byte) (upperK0 >> 24);
        word = state.this__3;
        output[32] = (byte) (word & 255);
        output[33] = (byte) ((word >>> 8) & 255);
        output[34] = (byte) ((word >>> 16) & 255);
        output[35] = (byte) (word >> 24);
        word = state.E1;
        output[36] = (byte) (word & 255);
        output[37] = (byte) ((word >>> 8) & 255);
        output[38] = (byte) ((word >>> 16) & 255);
        output[39] = (byte) (word >> 24);
        word = state.H0;
        output[40] = (byte) (word & 255);
        output[41] = (byte) ((word >>> 8) & 255);
        output[42] = (byte) ((word >>> 16) & 255);
        output[43] = (byte) (word >> 24);
        word = state.void__3;
        output[44] = (byte) (word & 255);
        output[45] = (byte) ((word >>> 8) & 255);
        output[46] = (byte) ((word >>> 16) & 255);
        output[47] = (byte) (word >> 24);
        word = state.O;
        output[48] = (byte) (word & 255);
        output[49] = (byte) ((word >>> 8) & 255);
        output[50] = (byte) ((word >>> 16) & 255);
        output[51] = (byte) (word >> 24);
        word = state.L0;
        output[52] = (byte) (word & 255);
        output[53] = (byte) ((word >>> 8) & 255);
        output[54] = (byte) ((word >>> 16) & 255);
        output[55] = (byte) (word >> 24);
        word = state.f0;
        output[56] = (byte) (word & 255);
        output[57] = (byte) ((word >>> 8) & 255);
        output[58] = (byte) ((word >>> 16) & 255);
        output[59] = (byte) (word >> 24);
        word = state.switch__3;
        output[60] = (byte) (word & 255);
        output[61] = (byte) ((word >>> 8) & 255);
        output[62] = (byte) ((word >>> 16) & 255);
        output[63] = (byte) (word >> 24);
        // t0 comes from the last mixing expression of the round.
        output[64] = (byte) (t0 & 255);
        output[65] = (byte) ((t0 >>> 8) & 255);
        output[66] = (byte) ((t0 >>> 16) & 255);
        output[67] = (byte) (t0 >> 24);
        word = state.k0;
        output[68] = (byte) (word & 255);
        output[69] = (byte) ((word >>> 8) & 255);
        output[70] = (byte) ((word >>> 16) & 255);
        output[71] = (byte) (word >> 24);
        word = state.x;
        output[72] = (byte) (word & 255);
        output[73] = (byte) ((word >>> 8) & 255);
        output[74] = (byte) ((word >>> 16) & 255);
        output[75] = (byte) (word >> 24);
        word = state.j0;
        output[76] = (byte) (word & 255);
        output[77] = (byte) ((word >>> 8) & 255);
        output[78] = (byte) ((word >>> 16) & 255);
        output[79] = (byte) (word >> 24);
        word = state.private__2;
        output[80] = (byte) (word & 255);
        output[81] = (byte) ((word >>> 8) & 255);
        output[82] = (byte) ((word >>> 16) & 255);
        output[83] = (byte) (word >> 24);
        word = state.package__3;
        output[84] = (byte) (word & 255);
        output[85] = (byte) ((word >>> 8) & 255);
        output[86] = (byte) ((word >>> 16) & 255);
        output[87] = (byte) (word >> 24);
        // cont is the continue__2 value computed early in the round.
        output[88] = (byte) (cont & 255);
        output[89] = (byte) ((cont >>> 8) & 255);
        output[90] = (byte) ((cont >>> 16) & 255);
        output[91] = (byte) (cont >> 24);
        word = state.abstract__2;
        output[92] = (byte) (word & 255);
        output[93] = (byte) ((word >>> 8) & 255);
        output[94] = (byte) ((word >>> 16) & 255);
        output[95] = (byte) (word >> 24);
        word = state.M0;
        output[96] = (byte) (word & 255);
        output[97] = (byte) ((word >>> 8) & 255);
        output[98] = (byte) ((word >>> 16) & 255);
        output[99] = (byte) (word >> 24);
        word = state.V0;
        output[100] = (byte) (word & 255);
        output[101] = (byte) ((word >>> 8) & 255);
        output[102] = (byte) ((word >>> 16) & 255);
        output[103] = (byte) (word >> 24);
        word = state.N;
        output[104] = (byte) (word & 255);
        output[105] = (byte) ((word >>> 8) & 255);
        output[106] = (byte) ((word >>> 16) & 255);
        output[107] = (byte) (word >> 24);
        word = state.interface__2;
        output[108] = (byte) (word & 255);
        output[109] = (byte) ((word >>> 8) & 255);
        output[110] = (byte) ((word >>> 16) & 255);
        output[111] = (byte) (word >> 24);
        word = state.implements__2;
        output[112] = (byte) (word & 255);
        output[113] = (byte) ((word >>> 8) & 255);
        output[114] = (byte) ((word >>> 16) & 255);
        output[115] = (byte) (word >> 24);
        word = state.c;
        output[116] = (byte) (word & 255);
        output[117] = (byte) ((word >>> 8) & 255);
        output[118] = (byte) ((word >>> 16) & 255);
        output[119] = (byte) (word >> 24);
        word = state.P0;
        output[120] = (byte) (word & 255);
        output[121] = (byte) ((word >>> 8) & 255);
        output[122] = (byte) ((word >>> 16) & 255);
        output[123] = (byte) (word >> 24);
        word = state.p0;
        output[124] = (byte) (word & 255);
        output[125] = (byte) ((word >>> 8) & 255);
        output[126] = (byte) ((word >>> 16) & 255);
        output[127] = (byte) (word >> 24);
        word = state.q0;
        output[128] = (byte) (word & 255);
        output[129] = (byte) ((word >>> 8) & 255);
        output[130] = (byte) ((word >>> 16) & 255);
        output[131] = (byte) (word >> 24);
        word = state.do23;
        output[132] = (byte) (word & 255);
        output[133] = (byte) ((word >>> 8) & 255);
        output[134] = (byte) ((word >>> 16) & 255);
        output[135] = (byte) (word >> 24);
        word = state.b0;
        output[136] = (byte) (word & 255);
        output[137] = (byte) ((word >>> 8) & 255);
        output[138] = (byte) ((word >>> 16) & 255);
        output[139] = (byte) (word >> 24);
        word = state.u1;
        output[140] = (byte) (word & 255);
        output[141] = (byte) ((word >>> 8) & 255);
        output[142] = (byte) ((word >>> 16) & 255);
        output[143] = (byte) (word >> 24);
        word = state.class__2;
        output[144] = (byte) (word & 255);
        output[145] = (byte) ((word >>> 8) & 255);
        output[146] = (byte) ((word >>> 16) & 255);
        output[147] = (byte) (word >> 24);
        word = state.t1;
        output[148] = (byte) (word & 255);
        output[149] = (byte) ((word >>> 8) & 255);
        output[150] = (byte) ((word >>> 16) & 255);
        output[151] = (byte) (word >> 24);
        word = state.Z0;
        output[152] = (byte) (word & 255);
        output[153] = (byte) ((word >>> 8) & 255);
        output[154] = (byte) ((word >>> 16) & 255);
        output[155] = (byte) (word >> 24);
        word = state.f;
        output[156] = (byte) (word & 255);
        output[157] = (byte) ((word >>> 8) & 255);
        output[158] = (byte) ((word >>> 16) & 255);
        output[159] = (byte) (word >> 24);
        word = state.short__2;
        output[160] = (byte) (word & 255);
        output[161] = (byte) ((word >>> 8) & 255);
        output[162] = (byte) ((word >>> 16) & 255);
        output[163] = (byte) (word >> 24);
        word = state.long__3;
        output[164] = (byte) (word & 255);
        output[165] = (byte) ((word >>> 8) & 255);
        output[166] = (byte) ((word >>> 16) & 255);
        output[167] = (byte) (word >> 24);
        word = state.m;
        output[168] = (byte) (word & 255);
        output[169] = (byte) ((word >>> 8) & 255);
        output[170] = (byte) ((word >>> 16) & 255);
        output[171] = (byte) (word >> 24);
        word = state.i;
        output[172] = (byte) (word & 255);
        output[173] = (byte) ((word >>> 8) & 255);
        output[174] = (byte) ((word >>> 16) & 255);
        output[175] = (byte) (word >> 24);
        word = state.b;
        output[176] = (byte) (word & 255);
        output[177] = (byte) ((word >>> 8) & 255);
        output[178] = (byte) ((word >>> 16) & 255);
        output[179] = (byte) (word >> 24);
        // X is read but never written in the round, so upperX is still state.X.
        output[180] = (byte) (upperX & 255);
        output[181] = (byte) ((upperX >>> 8) & 255);
        output[182] = (byte) ((upperX >>> 16) & 255);
        output[183] = (byte) (upperX >> 24);
        word = state.d;
        output[184] = (byte) (word & 255);
        output[185] = (byte) ((word >>> 8) & 255);
        output[186] = (byte) ((word >>> 16) & 255);
        output[187] = (byte) (word >> 24);
        word = state.A;
        output[188] = (byte) (word & 255);
        output[189] = (byte) ((word >>> 8) & 255);
        output[190] = (byte) ((word >>> 16) & 255);
        output[191] = (byte) (word >> 24);
        word = state.break__3;
        output[192] = (byte) (word & 255);
        output[193] = (byte) ((word >>> 8) & 255);
        output[194] = (byte) ((word >>> 16) & 255);
        output[195] = (byte) (word >> 24);
        word = state.R;
        output[196] = (byte) (word & 255);
        output[197] = (byte) ((word >>> 8) & 255);
        output[198] = (byte) ((word >>> 16) & 255);
        output[199] = (byte) (word >> 24);
        word = state.h;
        output[200] = (byte) (word & 255);
        output[201] = (byte) ((word >>> 8) & 255);
        output[202] = (byte) ((word >>> 16) & 255);
        output[203] = (byte) (word >> 24);
        word = state.L;
        output[204] = (byte) (word & 255);
        output[205] = (byte) ((word >>> 8) & 255);
        output[206] = (byte) ((word >>> 16) & 255);
        output[207] = (byte) (word >> 24);
        // j and m0 fill offsets 208 and 212; m0, like K0 and X, is left unchanged by the round.
        output[208] = (byte) (j & 255);
        output[209] = (byte) ((j >>> 8) & 255);
        output[210] = (byte) ((j >>> 16) & 255);
        output[211] = (byte) (j >> 24);
        output[212] = (byte) (m0 & 255);
        output[213] = (byte) ((m0 >>> 8) & 255);
        output[214] = (byte) ((m0 >>> 16) & 255);
        output[215] = (byte) (m0 >> 24);
        word = state.l;
        output[216] = (byte) (word & 255);
        output[217] = (byte) ((word >>> 8) & 255);
        output[218] = (byte) ((word >>> 16) & 255);
        output[219] = (byte) (word >> 24);
        word = state.a;
        output[220] = (byte) (word & 255);
        output[221] = (byte) ((word >>> 8) & 255);
        output[222] = (byte) ((word >>> 16) & 255);
        output[223] = (byte) (word >> 24);
        word = state.n1;
        output[224] = (byte) (word & 255);
        output[225] = (byte) ((word >>> 8) & 255);
        output[226] = (byte) ((word >>> 16) & 255);
        output[227] = (byte) (word >> 24);
        word = state.N0;
        output[228] = (byte) (word & 255);
        output[229] = (byte) ((word >>> 8) & 255);
        output[230] = (byte) ((word >>> 16) & 255);
        output[231] = (byte) (word >> 24);
        word = state.z0;
        output[232] = (byte) (word & 255);
        output[233] = (byte) ((word >>> 8) & 255);
        output[234] = (byte) ((word >>> 16) & 255);
        output[235] = (byte) (word >> 24);
        word = state.A1;
        output[236] = (byte) (word & 255);
        output[237] = (byte) ((word >>> 8) & 255);
        output[238] = (byte) ((word >>> 16) & 255);
        output[239] = (byte) (word >> 24);
        word = state.j1;
        output[240] = (byte) (word & 255);
        output[241] = (byte) ((word >>> 8) & 255);
        output[242] = (byte) ((word >>> 16) & 255);
        output[243] = (byte) (word >> 24);
        word = state.M;
        output[244] = (byte) (word & 255);
        output[245] = (byte) ((word >>> 8) & 255);
        output[246] = (byte) ((word >>> 16) & 255);
        output[247] = (byte) (word >> 24);
        // t, the word that accumulates int__2, lands at offset 248.
        output[248] = (byte) (t & 255);
        output[249] = (byte) ((t >>> 8) & 255);
        output[250] = (byte) ((t >>> 16) & 255);
        output[251] = (byte) (t >> 24);
        // The final slot ends at index 255, so output must hold at least 256 bytes; a shorter
        // array throws ArrayIndexOutOfBoundsException after the state has already been advanced
        // and the earlier bytes written.
        word = state.S;
        output[252] = (byte) (word & 255);
        output[253] = (byte) ((word >>> 8) & 255);
        output[254] = (byte) ((word >>> 16) & 255);
        output[255] = (byte) (word >> 24);
    }
}
