/*
 * Advances a shared set of int fields by one step each time processBlock runs: the method loads
 * fields of the zzaqf state, combines them using only AND, OR, XOR and NOT, and stores results
 * back into that same object. Because every operation is bitwise, each of the 32 bit positions is
 * computed independently, so every int acts as 32 parallel one-bit lanes. The constructor only
 * keeps the state reference, so each call builds on the previous one and on anything else that
 * writes the same fields. Many fields are both inputs and outputs, so the order of reads and
 * writes inside the method is part of its meaning.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds no data besides the state reference, and processBlock is its only behaviour.
 */
public final class BitslicedCipher implements BlockTransform {
  /**
   * The reference is final, but the object's fields change on every processBlock call; since it is
   * the caller's object and public, any other holder of it sees those changes.
   */
  public final zzaqf state;

  /**
   * Keeps the given object itself, because Java assigns the reference and copies no fields, and
   * ignores parameter; a null data argument is accepted here and only fails with a
   * NullPointerException on the first processBlock call, when s.e is read.
   */
  public BitslicedCipher(zzaqf data, zzapx parameter) {
    state = data;
  }

  @Override
  public final void processBlock(byte[] input, byte[] output) {
    // One bitsliced round over the shared state; the byte arrays are neither read nor written here.
    zzaqf s = this.state;
    // instanceof__2 works as an XOR accumulator whose new value is the old one XOR o1 XOR e; for
    // example, old 0b1010, o1 0b0110 and e 0b0001 give 0b1101, and d0 carries that new value into
    // later terms.
    int e = s.e;
    int d0 = s.o1 ^ e ^ s.instanceof__2;
    s.instanceof__2 = d0;
    int c = s.c;
    int d1 = d0 & c;
    int d2 = ~c;
    int a0 = s.a0;
    int t0 = s.t0;
    int d3 = a0 & t0;
    int d4 = s.M0;
    // Java binds & before ^ and ^ before |, and the long expressions in this method rely on that:
    // a ^ b & c means a ^ (b & c), so adding or moving parentheses changes the results.
    int d5 = (d3 & d4 ^ s.g0) & ~s.this__3 ^ s.u0;
    // t is read here, before s.t is rewritten near the end, so d6 and d219 both use the value from
    // the start of the call.
    int t = s.t;
    int d6 = e ^ (d5 | t) ^ s.interface__2;
    s.interface__2 = d6;
    int publicBits = s.public__4;
    // d7 to d16 are fixed mixes of d6 and publicBits used later; with d6 0b1100 and publicBits
    // 0b1010, d7 (AND) is 0b1000, d8 (XOR) 0b0110, d10 (OR) 0b1110, d11 (d6 without publicBits)
    // 0b0100, d13 (publicBits without d6) 0b0010 and d15 is 0b1000.
    int d7 = d6 & publicBits;
    int d8 = d6 ^ publicBits;
    int forBits = s.for__2;
    int d9 = forBits | d8;
    int d10 = publicBits | d6;
    int d11 = ~publicBits & d6;
    int d12 = publicBits | d11;
    int d13 = ~d6 & publicBits;
    int d14 = forBits | d13;
    int d15 = ~d13 & publicBits;
    int d16 = forBits | d15;
    int d17 = s.Y0 ^ d3 ^ s.a1 ^ s.k0;
    int d18 = s.T;
    // d18 is T as it stood at the start of the call; s.T is only rewritten near the end, so d19
    // sees the old value.
    int d19 = s.break__3 ^ ~d18 & d3;
    // The chained assignment stores the new return__3 and keeps it in d20, which later masks terms
    // of d200, d212, d215 and d221.
    int d20 = s.return__3 = ~d19 & d4 ^ s.j1 ^ s.b0 ^ s.u ^ s.return__3;
    int d21 = d17 ^ (d19 ^ s.d1 | t) ^ s.float__2;
    s.float__2 = d21;
    int d22 = s.N0;
    int d23 = d22 & d21;
    int d24 = ~d21;
    int d25 = d22 & d24;
    int d26 = s.D ^ s.f1 ^ s.protected__2;
    int elseBits = s.else__4;
    int a = s.a;
    // (elseBits | a) ^ a equals elseBits & ~a; for example, elseBits 0b1100 and a 0b1010 give
    // 0b1110 ^ 0b1010 = 0b0100. Both else__4 and a are overwritten later, so the values read here
    // are the starting ones.
    int d27 = (elseBits | a) ^ a;
    int d28 = s.S ^ d27 ^ s.e1;
    int newBits = s.new__2;
    // d29 depends on the old new__2, which this method later replaces with d183, and d29 feeds
    // many of the terms that lead to d72.
    int d29 = d28 & ~newBits ^ d26 ^ s.continue__2;
    int s0 = s.s0;
    int syncBits = s.synchronized__2;
    int d30 = d29 & s0 ^ syncBits;
    int r = s.r;
    int d31 = d29 & r;
    int gotoBits = s.goto__4;
    int d32 = ~gotoBits;
    int h0 = s.h0;
    int throwsBits = s.throws__3;
    int d33 = throwsBits | h0 ^ (r ^ d31) & d32;
    int d34 = d29 & h0;
    int q1 = s.q1;
    int n0 = s.n0;
    // By precedence this is n0 ^ (d29 & n0) ^ gotoBits, and n0 ^ (d29 & n0) keeps only the n0 bits
    // where d29 is clear.
    int d35 = n0 ^ d29 & n0 ^ gotoBits;
    int d36 = ~h0 & d29;
    int d37 = s.C;
    int d38 = d37 ^ d36 ^ gotoBits ^ s.R0;
    int d39 = ~r & d29 ^ q1;
    int d40 = ~syncBits & d29 ^ h0;
    int d41 = (~d37 & d29 ^ s.transient__2) & gotoBits ^ s0 ^ s.P0;
    int finalBits = s.final__2;
    int d42 = q1 ^ d34 ^ (d37 ^ d31) & d32 ^ s.L;
    int d43 = ~finalBits;
    int d44 = d42 & d43 ^ d38 ^ s.A0;
    // A0 is overwritten, not accumulated; d44 and its complement d45 drive the m, m0, extends and
    // package terms that follow.
    s.A0 = d44;
    int m = s.m;
    int d45 = ~d44;
    int d46 = m & d45;
    int d47 = d41 | finalBits;
    int m0 = s.m0;
    int d48 = m0 & d45;
    int d49 = m & d48;
    int extendsBits = s.extends__3;
    int d50 = extendsBits & d45;
    int d51 = ~m0;
    int y0 = s.y0;
    int d52 = d44 & d51;
    // y0 is XOR-updated with d44 & ~m0, and the new value is also kept in d53 for d185 and d190.
    int d53 = s.y0 = d52 ^ y0;
    int d54 = m0 ^ m & d52;
    int packageBits = s.package__3;
    int d55 = d44 & packageBits;
    int d56 = d44 ^ m0;
    int d57 = d56 ^ m;
    int d58 = m & d56;
    int d59 = m & d44;
    int d60 = m0 | d44;
    // d60 & d51 reduces to d44 & ~m0, so E is m with those bits removed, XORed with d56.
    int d61 = s.E = ~(d60 & d51) & m ^ d56;
    int d62 = d44 & extendsBits;
    int d63 = ~d56 & m;
    int d64 = d44 & m0;
    int d65 = ~d64;
    int d66 = m & d65;
    int d67 = m0 & d65;
    int d68 = m & d64;
    int d69 = s.volatile__2 = d44 ^ d68;
    int d70 = q1 ^ d29;
    int d71 = d70 | gotoBits;
    // k accumulates: the combined term is XORed with the old k, and the result d72 is used as a
    // mask through the rest of the round.
    int d72 = (d40 ^ (n0 ^ d36) & d32 ^ (~n0 & d29 ^ h0 ^ d71 | throwsBits)) & d43
        ^ (d30 ^ d71 ^ (d39 ^ d70 & d32 | throwsBits)) ^ s.k;
    s.k = d72;
    int d73 = d35 ^ d33;
    int d74 = d72 & d2;
    int d75 = s.T0 ^ (d39 ^ d36 & d32) ^ d47 ^ s.g;
    s.g = d75;
    int d76 = d12 ^ (d75 | d6);
    int d77 = forBits & ~d76;
    int d78 = d72 | d0;
    int d79 = ~forBits;
    int d80 = ~d75;
    int d81 = d11 & d80;
    int d82 = d7 ^ d81;
    int d83 = d75 | d10;
    int d84 = forBits & (d15 ^ d83);
    int d85 = publicBits & d80;
    int d86 = publicBits ^ d85 ^ d9;
    int d87 = d8 ^ d85;
    int d88 = d87 ^ d16;
    int d89 = d10 ^ (d75 | d8);
    int d90 = d75 | d15;
    int d91 = d8 ^ d90;
    int d92 = d75 | d11;
    int d93 = d8 ^ d92;
    int d94 = (d6 ^ d81) & forBits;
    int d95 = d7 ^ d12 & d80;
    int d96 = d6 ^ d90;
    int d97 = d6 ^ d92;
    int d98 = forBits & d97;
    int d99 = forBits | d97;
    int d100 = d11 ^ d83;
    int d101 = d81 ^ d14;
    int d102 = d13 ^ (d12 ^ d8 & d80) & d79;
    int d103 = d13 & d80;
    // W0 is read here as its starting value; it is rewritten near the end from longBits and d424.
    int d104 = d73 ^ (finalBits | s.W0 ^ d34 & d32) ^ s.do23;
    s.do23 = d104;
    int booleanBits = s.boolean__3;
    int d105 = d104 & d24;
    int d106 = d22 & d105;
    int d107 = booleanBits & d104;
    int d108 = d105 ^ d23;
    int b1 = s.b1;
    int d109 = b1 & d108;
    int d110 = ~d108 & b1;
    int d111 = ~d104;
    int d112 = booleanBits & d111;
    int longBits = s.long__3;
    int d113 = d112 & longBits;
    int d114 = d104 | d21;
    int d115 = d114 ^ d25;
    int d116 = b1 & d115;
    int d117 = ~d115 & b1;
    int d118 = ~d114;
    int d119 = b1 & d118;
    int d120 = d22 & d114;
    int d121 = d114 ^ d22;
    int d122 = d114 & d24;
    int d123 = d21 ^ d22 & d118;
    int d124 = d122 ^ d22;
    int d125 = ~b1;
    int d126 = ~d124 & b1;
    int staticBits = s.static__3;
    int d127 = d124 & b1;
    int d128 = d122 ^ d106;
    int d129 = staticBits ^ d128;
    int d130 = d22 & (d21 & d104);
    int d131 = ~(d104 ^ d112) & longBits;
    int d132 = d104 ^ d21;
    int d133 = d22 & ~d132;
    int d134 = d132 ^ d25 ^ b1;
    int d135 = d132 ^ d23;
    int d136 = (d114 ^ d133) & b1;
    int d137 = d21 & d111;
    int d138 = b1 & ~(d22 & d111);
    int d139 = longBits & d111;
    int q = s.q;
    // d140 uses the old q and N, and native__3 accumulates it; q is reassigned just below and N
    // inside the O0 expression, so this line must stay ahead of both.
    int d140 = s.i & ~(~d27 & q) ^ (d27 & q ^ s.N) ^ s.c0 ^ s.native__3;
    s.native__3 = d140;
    int d141 = s.Z0;
    int d142 = ~d140;
    int d143 = d141 & d142 ^ s.int__2;
    int g1 = s.g1;
    int d144 = s.U0;
    int finallyBits = s.finally__3;
    int d145 = (finallyBits ^ d144 & d142) & g1;
    int f = s.f;
    int d146 = f & d140;
    int d147 = ~d143 & g1;
    int d148 = ~a0;
    int d149 = f & (d4 & d140);
    // q becomes the bits set in f, d4 and d140 and clear in a0, and d150 keeps that value for
    // d181.
    int d150 = s.q = d149 & d148;
    int d151 = s.O0 | d140;
    int d152 = s.B0 ^ d151;
    int d153 = s.default__3 | d140;
    int d154 = s.L0 ^ d153;
    int d155 = s.M & d142;
    int d156 = ~(s.y ^ d155) & g1;
    int d157 = d4 & d142;
    int d158 = f & d157;
    int d159 = f & (d140 | d157);
    int d160 = ~d4 & d140;
    int shortBits = s.short__2;
    int d161 = shortBits & (d140 ^ a0 & (d160 ^ d158));
    int d162 = ~d160;
    int d163 = f & d162;
    int d164 = d162 & d140;
    int d165 = d160 ^ d163;
    int d166 = ~d164 & f;
    int d167 = (~d165 & a0 ^ d165) & shortBits;
    int v = s.v;
    int d168 = d67 ^ d46;
    int d169 = d56 ^ d59;
    int d170 = d56 ^ d58;
    int d171 = d56 ^ d49;
    int d172 = d64 ^ d66;
    int n = s.n;
    int d173 = d4 | d140;
    int d174 = ~d173 & f ^ d4;
    // else__4 is overwritten only after its old value went into d27, so the new value affects the
    // next call, not this one.
    s.else__4 = d174;
    int d175 = ~(d165 ^ d160 & d148 ^ ~(v ^ d160) & shortBits) & n;
    int d176 = d164 ^ d146;
    int d177 = ~(d4 ^ d174 & d148) & shortBits;
    int d178 = s.p & d142 ^ s.X0;
    int d179 = d4 ^ d140;
    int d180 = s.x1 = d176 ^ a0 ^ ~(~d179 & f & a0 ^ d140) & shortBits;
    int d181 = ~((d174 ^ d179 & d148) & shortBits ^ d150) & n;
    // The nested assignments store u1 and w1 as side effects; only the XOR with d161 continues as
    // d182.
    int d182 = (s.w1 = (d176 | a0) ^ (s.u1 = d179 ^ d166)) ^ d161;
    // O0 and N are assigned inside this expression; O0 was read earlier for d151 and N for d140,
    // so both of those used the start-of-call values.
    int d183 = (s.O0 = d180 ^ (~(d4 ^ d146 ^ (d173 | a0)) & shortBits ^ (s.N = d179 ^ d163)) & n)
        ^ newBits;
    s.new__2 = d183;
    int d184 = s.K0;
    int d185 = (d53 ^ (d183 | d54)) & d184;
    int d186 = s.Z = d171 ^ (d183 | d68);
    int d187 = ~(d69 ^ (d183 | d57)) & d184;
    int d188 = ~d183;
    int d189 = d61 ^ d169 & d188;
    int d190 = ~(d53 ^ (d183 | d60)) & d184;
    // F0 is read here before it is replaced by d216 further down.
    int d191 = d44 | extendsBits ^ s.F0 & d188;
    int d192 = d183 | extendsBits;
    int d193 = d44 & (packageBits ^ d192);
    int d194 = d184 & (d172 ^ (d183 | d168));
    int d195 = d67 | d183;
    int d196 = s.r0 & d188;
    int d197 = extendsBits ^ d196;
    int d198 = d57 ^ (d183 | d170);
    int d199 = packageBits ^ (s.x0 | d183);
    s.x0 = d199;
    int d200 = d20 & ~(d199 ^ d62);
    int d201 = s.S0;
    int h1 = s.h1;
    int d202 = (d157 ^ d149) & d148;
    int d203 = d60 ^ d49;
    int d204 = d60 ^ d63;
    int d205 = d48 ^ d59;
    int d206 = d44 ^ d58;
    int d207 = h1 ^ (d183 | d201);
    int d208 = d207 ^ d55;
    int d209 = ~(d203 ^ d183) & d184;
    int d210 = publicBits ^ d192;
    s.b0 = d210;
    int d211 = s.C0;
    int d212 = d210 ^ d191 ^ d20 & ~(d207 ^ d50);
    int d213 = d197 ^ (d44 | d201 ^ d196) ^ d200;
    int d214 = extendsBits ^ d192;
    // extends__3 gets a new value here, but the local extendsBits still holds the old one, which
    // is what d50, d62, d192 and d197 used.
    int d215 = (s.extends__3 = d199 ^ (d214 | d44)) ^ d20 & (publicBits ^ d210 & d45);
    int d216 = s.F0 = d212 & d211 ^ d215;
    int d217 = ~(d59 & d183) & d184;
    // j accumulates d216 by XOR, and t on the next line does the same with the matching OR-based
    // term.
    int d218 = s.j = d216 ^ s.j;
    int d219 = s.t = (d212 | d211) ^ d215 ^ t;
    int d220 = s.F;
    int d221 = d20 & ~(d214 ^ d193) ^ d208;
    // F and break__3 both XOR d221 with a d213 and d211 term; break__3 takes f instead of its own
    // old value, so it is replaced, not accumulated.
    s.F = (d211 | d213) ^ d221 ^ d220;
    int d222 = s.break__3 = d213 & d211 ^ d221 ^ f;
    int d223 = d169 ^ d183 & d65 ^ d185;
    int d224 = ~(d204 ^ d205 & d188) & d184;
    // j0 accumulates, and d225 then mixes with forBits, voidBits and importBits into the terms
    // that build final__2, M0, b and if__2.
    int d225 = d179 ^ d159 ^ d202 ^ d177 ^ d181 ^ s.j0;
    s.j0 = d225;
    int d226 = s.B ^ d225;
    int importBits = s.import__3;
    int d227 = ~importBits;
    int d228 = m ^ (d183 | d169) ^ d194;
    int voidBits = s.void__3;
    int d229 = d198 ^ ~(d206 & d188) & d184;
    int d230 = ~d225;
    int d231 = voidBits & d230;
    int d232 = d6 & (d225 ^ d231);
    int d233 = forBits ^ d225;
    int d234 = voidBits & d225;
    int d235 = d6 & d230;
    int d236 = forBits | d225;
    int d237 = d6 & (d226 & d227 ^ d236);
    int d238 = d236 ^ voidBits;
    int d239 = voidBits & d236;
    int d240 = importBits | d225 ^ d239;
    int d241 = ~d236 & voidBits;
    int d242 = d230 & d236;
    int d243 = d242 ^ d231;
    int d244 = d6 & (d243 ^ s.throw__2);
    int d245 = d225 & forBits;
    int d246 = d245 ^ s.k1;
    int d247 = d245 ^ d239;
    s.r0 = d247;
    int d248 = d245 ^ s.A;
    int d249 = d248 & d227;
    // Besides final__2, this statement stores Y0 and R through nested assignments; the trailing ^
    // finalBits uses the old final__2.
    int d250 = d22 & ~(d6 & (d247 ^ d249) ^ ~(~d233 & voidBits ^ d236) & importBits)
        ^ ((s.R = (s.Y0 = d245 ^ d234) ^ (importBits | d243)) ^ d235) ^ finalBits;
    s.final__2 = d250;
    int d251 = d245 ^ voidBits;
    // M0's new value ends with ^ d4, the M0 read at the start, so M0 accumulates.
    int d252 = d22 & ~(d245 ^ d249 ^ d6 & (d245 ^ voidBits & d245 ^ d251 & d227))
        ^ (d238 ^ d240 ^ d6 & ~(d251 ^ d249)) ^ d4;
    s.M0 = d252;
    s.b = d22 & ~(d246 & d227 ^ d242 ^ d6 & ~(importBits | d248)) ^ (d251 ^ d236 & d227 ^ d237) ^ s.b;
    int d253 = d225 & d79 & voidBits;
    int d254 = s.if__2 = d253 ^ d233 ^ (importBits | d247) ^ d232
        ^ d22 & (d241 & d227 ^ (forBits ^ d253) ^ d244) ^ s.if__2;
    int d255 = d179 ^ f ^ a0 ^ d167 ^ d175 ^ s.switch__3;
    s.switch__3 = d255;
    int l0 = s.l0;
    int d256 = ~d255;
    int d257 = m ^ l0 & d256;
    int d258 = s.J;
    int d259 = d154 ^ g1 & ~((d140 | d258) ^ s.I0);
    int d260 = s.H0;
    int d261 = ~d260;
    int d262 = d140 & ~d258;
    int d263 = d178 ^ g1 & ~(s.m1 & d142);
    int d1100 = s.i1;
    int d264 = g1 & ~(d144 ^ d140 & ~d1100);
    int r1 = s.r1;
    int d265 = d103 ^ d76 & d79;
    int d266 = d81 ^ d95 & d79;
    int d267 = d100 ^ d98;
    int d268 = d100 ^ d89 & d79;
    int d269 = d91 ^ d99;
    int d270 = d75 ^ d96 & d79;
    int d271 = d96 ^ d77;
    int d272 = d75 ^ d82 & d79;
    int d273 = d0 & d2;
    int d274 = r1 & d142 ^ d147 | d260;
    int d275 = d140 | s.o0;
    int d276 = s.V;
    // Q0 is read here before it is replaced by the XOR of goto__4 and final__2 below.
    int d277 = d275 ^ d276 ^ s.Q0 ^ d259 & d261 ^ s.super__2;
    s.super__2 = d277;
    int d278 = ~d277;
    int d279 = (d211 | d265 ^ d88 & d278) ^ (d87 ^ d84 ^ (d277 | d102)) ^ gotoBits;
    s.goto__4 = d279;
    // With d279 (new goto__4) 0b1100 and d250 (new final__2) 0b1010: E0 is 0b1110, e and D are
    // 0b0100, T0 is 0b1000, P0 and v are 0b0010, and Q0 is 0b0110. P0 and v always hold equal
    // bits, as do e and D, because ~(g & f) & f equals ~g & f.
    int d280 = s.E0 = d279 | d250;
    int d281 = ~d250;
    s.e = d280 & d281;
    s.D = d279 & d281;
    s.P0 = ~(s.T0 = d279 & d250) & d250;
    s.v = ~d279 & d250;
    int d282 = s.Q0 = d279 ^ d250;
    // private__2 is XOR-accumulated in place, and d283 holds its new value.
    int d283 = s.private__2 ^= d271 ^ d268 & d278 ^ (d211 | d93 ^ (d277 | d93));
    // n is the value read at the start; s.n is only rewritten at the end of the method.
    int d284 = d267 ^ (d277 | d94) ^ (d266 ^ (d277 | d101)) & ~d211 ^ n;
    s.n1 = d284;
    int d285 = d284 & d222;
    int d286 = ~(d222 ^ d284) & d252;
    int d287 = d269 ^ d272 & d278 ^ (d211 | d270 ^ d86 & d278) ^ s.d;
    s.d = d287;
    s.z = (s.u0 = d287 & d281) ^ d250;
    s.i0 = d250 & d287;
    // const__2 accumulates and uses the l1 from the start of the call; l1 gets its new value later
    // from d352.
    int d288 = (d140 | s.l1) ^ d1100 ^ d145 ^ d274 ^ s.const__2;
    s.const__2 = d288;
    int d289 = ~d288;
    int d290 = d0 & d289;
    int d291 = d72 | d290;
    int d292 = d0 & d288;
    int d293 = d72 & (d288 ^ d273);
    int d294 = d288 ^ d184 ^ d255;
    int d295 = m ^ d288;
    int d296 = d184 & ~d295;
    int d297 = d295 ^ d184;
    int d298 = d184 & d289;
    int d299 = d255 & d288;
    int d300 = c | d288;
    int d301 = d0 & ~d300;
    int d302 = m & d289;
    int d303 = d184 & d302;
    int d304 = d255 | d303;
    int d305 = d184 & ~d302;
    int d306 = d0 | d255 & (d302 ^ d303);
    int d307 = d302 | d288;
    int d308 = d255 & (d307 ^ d184);
    int d309 = c ^ d288;
    int d310 = d288 ^ d0 & d309;
    int d311 = d72 & ~d310;
    int d312 = d72 | d310;
    int d313 = ~d72;
    int d314 = d0 & ~d309 & d313;
    // n0 is rewritten after its old value fed d35 and d74.
    s.n0 = d288 ^ d0 & (c & d288) ^ d314;
    int d315 = d137 ^ d106;
    int d316 = d121 & d125;
    int d317 = d300 ^ d292;
    int d318 = d288 ^ d298;
    int d319 = c & d289;
    int d320 = d288 | d319;
    int d321 = d0 & d320;
    int d322 = d320 ^ d273;
    int d323 = d296 ^ d307;
    int d324 = d0 & ~d319;
    int d325 = d319 ^ d1;
    s.i = d309 ^ d324 ^ d325 & d313;
    int d326 = (d319 ^ d301) & d313;
    int d327 = d300 ^ d324 | d72;
    int d328 = d288 & d2;
    int d329 = d325 ^ d72;
    int d330 = ~d328 & d288;
    int d331 = d330 ^ d1;
    int d332 = d331 ^ d78;
    int d333 = d331 ^ d291;
    int d334 = d312 ^ d330;
    int d335 = d330 ^ d292;
    s.h1 = d311 ^ d335;
    s.int__2 = d72 | d335;
    int d336 = d328 ^ d321 ^ d314;
    int d337 = d0 & d328 & d313 ^ d301;
    int d338 = d328 ^ d324;
    s.J0 = d338 ^ d293;
    s.default__3 = d322 ^ d72 & ~(d288 ^ d290);
    int d339 = m & d288;
    int d340 = (s.d0 ^ d339) & d256;
    int d341 = ~d0;
    int d342 = d288 | m;
    int d343 = d342 ^ d298 | d255;
    int abstractBits = s.abstract__2;
    int d344 = d288 & ~m;
    int d345 = d184 & ~d344;
    int d346 = d342 ^ d345;
    int d347 = (d339 ^ d305) & d341 ^ d346 | abstractBits;
    int d348 = d346 ^ d308 ^ d306;
    int d349 = (d255 & ~d345 ^ d318) & d341 ^ (d297 ^ d345 & d256) ^ ~abstractBits & (d184 & d339 ^ (d342 | d0))
        ^ s.implements__2;
    s.implements__2 = d349;
    int d350 = d184 & d344;
    int d351 = d350 ^ m;
    // q0 is replaced, not accumulated; the trailing ^ a0 uses the a0 read at the start, and d352
    // then masks terms in the outputs G through U0 below.
    int d352 = s.q0 = (d257 ^ (d0 | d350) | abstractBits) ^ (d294 ^ (d255 & ~d351 ^ m | d0)) ^ a0;
    int l = s.l;
    int d353 = d152 ^ d156;
    int d354 = d130 ^ d138;
    int d355 = d137 ^ d133 ^ d136;
    int d356 = d128 ^ d115 & d125;
    int d357 = d123 ^ d109;
    int d358 = d120 ^ d119;
    int d359 = d108 ^ d117;
    // l accumulates by XOR with its old value.
    int d360 = s.l = ((d351 ^ d299) & d341 ^ (d318 ^ d343) | abstractBits) ^ d348 ^ l;
    int d361 = d315 ^ d316;
    int d362 = d186 ^ d217;
    int d363 = d315 ^ d116;
    int d364 = d132 ^ d133 ^ d126;
    // o0 was already read for d275 before this write.
    s.o0 = d219 | d287 & ~d360;
    int d365 = d347 ^ (m ^ d298 ^ d304 ^ (d323 ^ d340) & d341) ^ s.h;
    s.h = d365;
    int d366 = d254 | d365;
    int d367 = d263 ^ (d260 | d140 & ~d276 ^ d264) ^ s.strictfp__2;
    s.strictfp__2 = d367;
    int d368 = s.T = d134 ^ d367 & (d108 ^ d110) ^ (importBits | ~(d135 ^ d109) & d367 ^ d354) ^ d18;
    int d369 = ~d128 & d367 ^ (d315 ^ d127) ^ (~d364 & d367 ^ d364) & d227 ^ throwsBits;
    s.throws__3 = d369;
    s.p0 = d369 & d281;
    s.h0 = d282 ^ d369;
    int d370 = d367 & d131;
    s.finally__3 = (importBits | d355 & d367 ^ d356) ^ (d359 ^ ~d363 & d367) ^ finallyBits;
    int d371 = d361 ^ ~d358 & d367 ^ (d367 & d129 ^ d357) & d227 ^ s.class__2;
    s.class__2 = d371;
    s.static__3 = d349 ^ d371;
    int d372 = d283 | d371;
    // d1, U and D0 all receive the same value, d372.
    s.d1 = d372;
    s.c1 = ~d283 & d371;
    s.X = d218 & (s.k0 = d349 & d371);
    s.U = d372;
    s.V0 = ~(s.I = ~d349 & d371) & d371;
    s.K = d218 & d371;
    s.D0 = d372;
    s.protected__2 = d349 | d371;
    s.double__3 = (s.u = d349 & ~d371) | d371;
    int d373 = d353 ^ (d260 | d262 ^ d140 & ~s.P & g1) ^ a;
    s.a = d373;
    int d374 = d168 ^ d195 ^ d190;
    int d375 = d362 ^ ~d224 & d373 ^ d140;
    s.v0 = d375;
    int d376 = d375 | d222;
    int d377 = d284 & ~d376;
    int d378 = ~d252;
    int d379 = (d376 ^ d284) & d252;
    int d380 = d284 ^ ~(d284 & d376) & d252;
    int d381 = ~d222;
    int d382 = d376 & d381;
    int d383 = d284 & ~d382;
    int d384 = (d375 ^ d383) & d252;
    int d385 = d284 & d375;
    int d386 = ~d375;
    int d387 = d222 & d386;
    int d388 = d284 & d386;
    int d389 = d375 & d252;
    int d390 = d375 & d222;
    int d391 = ~(d382 ^ d377) & d252;
    int d392 = ~d390 & d222;
    // G, J, l1, f, p1, p, V and U0 each combine terms of d375, d222, d284 and d252 with a term
    // masked by d352; f and p were read earlier for d146 and d178, so their new values serve the
    // next call.
    s.G = d284 ^ (d392 ^ d377 | d252) ^ d352 & ~(d376 ^ d385 ^ ~d392 & d252);
    int d393 = d390 ^ d284;
    s.J = d352 & ~(d388 ^ d379) ^ d380;
    int d394 = d385 & d252;
    s.l1 = d352 & (d393 & d252 ^ d222) ^ d394;
    int d395 = d375 & d381;
    s.f = d352 & (~(d222 ^ d388) & d252 ^ d395) ^ (d390 ^ d383 ^ d286);
    int d396 = d284 & d395 ^ d390;
    s.p1 = d393 ^ d376 & d378 ^ d352 & ~(d252 | d396);
    int d397 = d375 ^ d222;
    s.p = d352 & ~d394 ^ (d397 ^ d285 ^ ~(d284 & d390) & d252);
    s.V = d284 & d397 ^ d390 ^ d384 ^ d352;
    s.U0 = d352 & ~(d396 ^ d389) ^ (d387 ^ d284 & ~d397 ^ d391);
    int d398 = d223 ^ d374 & d373 ^ s.char__4;
    s.char__4 = d398;
    int d399 = d140 ^ d159;
    int d400 = d146 & d148;
    int d401 = d317 ^ d326;
    int d402 = d203 ^ d209;
    int d403 = d189 ^ d187;
    int d404 = ~d254;
    // The outputs from s0 down to o1 depend only on d254, d365 and d398. For example, f1 reduces
    // to d408 & d254, so d365 0b1010, d398 0b1100 and d254 0b0110 give d408 0b0010 and f1 0b0010.
    s.s0 = d254 | d398;
    int d405 = d398 ^ d365;
    int d406 = d254 | d405;
    s.Y = d405 ^ d406;
    s.l0 = d405 ^ d254;
    int d407 = d398 & d404;
    s.e0 = d405 ^ d407;
    int d408 = d365 & ~d398;
    s.f1 = d408 & d404 ^ d408;
    int d409 = ~d365;
    int d410 = d398 & d409;
    s.M = d410 & d404;
    int d411 = d398 & d365;
    s.m1 = d411;
    int d412 = ~d411 & d365;
    int d413 = d254 | d412;
    s.X0 = d411 ^ d413;
    s.i1 = d412 ^ d413;
    s.o = d398 ^ d413;
    s.f0 = d411 ^ d254;
    s.t1 = d411 & d404;
    int d414 = d398 | d365;
    int d415 = d414 & d404;
    s.transient__2 = d412 ^ d415;
    s.I0 = (d254 | d414) ^ d414;
    s.C = d411 ^ d415;
    s.v1 = d414 ^ d366;
    int d416 = d414 & d409 | d254;
    s.B0 = d365 ^ d416;
    s.k1 = d410 ^ d416;
    s.d0 = d414 ^ d406;
    s.H = d414 ^ d407;
    s.o1 = d408 ^ d407;
    // continue__2 is replaced; its old value was read for d29 at the start.
    s.continue__2 = d229 ^ d373 & d402 ^ d29;
    int d417 = d373 & ~d228 ^ d403 ^ t0;
    // t0 is replaced by d417, and L, S, j1, a1, P, A and R0 follow from it and d252; S always
    // equals j1, which is d417 & d252, and P always equals A, which is d417 | d252.
    s.t0 = d417;
    s.S = ~(s.L = d417 & d378) & d417;
    s.j1 = d417 & d252;
    s.P = (s.a1 = ~d417 & d252) | d417;
    s.A = d252 | d417;
    s.R0 = d368 & d417;
    // while__4 accumulates, and d418 then splits the remaining outputs together with d104,
    // booleanBits and longBits.
    int d418 = d182 ^ n & (shortBits & ~(d158 ^ d140 & d148) ^ (d399 ^ d400)) ^ s.while__4;
    s.while__4 = d418;
    s.B = d329 ^ (d418 | d401);
    s.w = d333 ^ (d418 | d337);
    int d419 = ~d418;
    // s.s is only read here, never written, and masks z0, w0 and W.
    int sMask = s.s;
    // z0 accumulates by XOR with its old value.
    s.z0 = (d332 ^ d336 & d419) & sMask ^ (d338 ^ d326 ^ (d322 ^ d327 | d418)) ^ s.z0;
    int d420 = d418 & d111;
    int d421 = booleanBits & (d104 | d420) ^ d418;
    s.throw__2 = d421;
    s.g0 = d367 & (d421 ^ d113);
    // r1 is replaced; its old value was used for d274.
    int d422 = s.r1 = booleanBits & d420;
    int d423 = longBits & ~d420;
    s.Z0 = d420 ^ d422;
    s.w0 = ~(d74 ^ d334 & d419) & sMask;
    int d424 = d418 | d104;
    int d425 = booleanBits & ~d424;
    s.G0 = d425;
    s.W = sMask & ~(d425 ^ d139 ^ d370);
    s.W0 = longBits & ~(d424 ^ d107);
    s.q1 = longBits & ~(d424 ^ booleanBits);
    int d426 = d104 & d419;
    // x is d104 & ~d426, which reduces to d104 & d418, and Q XORs it with d107.
    s.Q = (s.x = d104 & ~d426) ^ d107;
    s.a0 = booleanBits & d426;
    int d427 = d426 ^ booleanBits;
    int d428 = ~longBits & d427;
    s.y = d367 & ~d428;
    s.e1 = d427 ^ d423;
    s.s1 = d367 & (d425 ^ d428);
    s.n = booleanBits & d418 ^ d418;
    // c0 is assigned inside this expression as d418 ^ d104; the old L0 fed d154 and the old c0 fed
    // d140 before these writes.
    s.L0 = ((s.c0 = d418 ^ d104) ^ booleanBits) & longBits ^ d421;
  }
}
