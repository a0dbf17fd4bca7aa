/*
 * Reads a 256-byte block as 64 little-endian 32-bit words, stores 63 of them in fields of a shared
 * zzaqf object, then evaluates a fixed network of AND, OR, XOR and NOT expressions over the words
 * held in locals. Results go back into the same object. A field that is overwritten receives some
 * expression XORed with the word it held after loading; other outputs fill fields the loading step
 * never sets. The network uses only bitwise operators, with no shifts or arithmetic, so each of
 * the 32 bit positions is computed independently of the others. process never reads a field of the
 * state object, so its results depend only on the input bytes, and any code holding the same zzaqf
 * sees the new values after the call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaph;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Keeps no data of its own besides the state reference, so each process call rewrites that shared
 * object in place and a later call replaces the earlier call's outputs.
 */
public final class KeyStateLoader implements BlockTransform {

    /**
     * Set once by the constructor; the reference cannot change, but the object's fields are
     * rewritten by every process call.
     */
    public final zzaqf state;

    /**
     * Needs in to hold at least 256 bytes. A null array throws before any field is written. A
     * shorter array throws at the first missing byte, after earlier words are already stored: with
     * 100 bytes, words 0 to 24 are written and the read of in[100] throws.
     */
    @Override
    public final void process(byte[] in, byte[] out) {
        // Unpack the 256-byte input into 64 little-endian words.
        int w0 = this.state.while__4 = in[0] & 0xFF | (in[1] & 255) << 8 | (in[2] & 255) << 16 | (in[3] & 255) << 24;
        int w1 = this.state.double__3 = in[4] & 0xFF | (in[5] & 255) << 8 | (in[6] & 255) << 16 | (in[7] & 255) << 24;
        int w2 = this.state.import__3 = in[8] & 0xFF | (in[9] & 255) << 8 | (in[10] & 255) << 16 | (in[11] & 255) << 24;
        int w3 = this.state.native__3 = in[12] & 0xFF | (in[13] & 255) << 8 | (in[14] & 255) << 16 | (in[15] & 255) << 24;
        int w4 = this.state.public__4 = in[16] & 0xFF | (in[17] & 255) << 8 | (in[18] & 255) << 16 | (in[19] & 255) << 24;
        int w5 = this.state.char__4 = in[20] & 0xFF | (in[21] & 255) << 8 | (in[22] & 255) << 16 | (in[23] & 255) << 24;
        int w6 = this.state.else__4 = in[24] & 0xFF | (in[25] & 255) << 8 | (in[26] & 255) << 16 | (in[27] & 255) << 24;
        int w7 = this.state.goto__4 = in[28] & 0xFF | (in[29] & 255) << 8 | (in[30] & 255) << 16 | (in[31] & 255) << 24;
        int w8 = this.state.long__3 = in[32] & 0xFF | (in[33] & 255) << 8 | (in[34] & 255) << 16 | (in[35] & 255) << 24;
        int w9 = this.state.this__3 = in[36] & 0xFF | (in[37] & 255) << 8 | (in[38] & 255) << 16 | (in[39] & 255) << 24;
        int w10 = this.state.void__3 = in[40] & 0xFF | (in[41] & 255) << 8 | (in[42] & 255) << 16 | (in[43] & 255) << 24;
        int w11 = this.state.break__3 = in[44] & 0xFF | (in[45] & 255) << 8 | (in[46] & 255) << 16 | (in[47] & 255) << 24;
        int w12 = this.state.return__3 = in[48] & 0xFF | (in[49] & 255) << 8 | (in[50] & 255) << 16 | (in[51] & 255) << 24;
        // Stored with no local, as are words 34, 48, 52 and 62, because the network below never
        // reads those words.
        this.state.static__3 = in[52] & 0xFF | (in[53] & 255) << 8 | (in[54] & 255) << 16 | (in[55] & 255) << 24;
        int w14 = this.state.switch__3 = in[56] & 0xFF | (in[57] & 255) << 8 | (in[58] & 255) << 16 | (in[59] & 255) << 24;
        int w15 = this.state.throws__3 = in[60] & 0xFF | (in[61] & 255) << 8 | (in[62] & 255) << 16 | (in[63] & 255) << 24;
        int w16 = this.state.boolean__3 = in[64] & 0xFF | (in[65] & 255) << 8 | (in[66] & 255) << 16 | (in[67] & 255) << 24;
        int w17 = this.state.default__3 = in[68] & 0xFF | (in[69] & 255) << 8 | (in[70] & 255) << 16 | (in[71] & 255) << 24;
        int w18 = this.state.extends__3 = in[72] & 0xFF | (in[73] & 255) << 8 | (in[74] & 255) << 16 | (in[75] & 255) << 24;
        int w19 = this.state.finally__3 = in[76] & 0xFF | (in[77] & 255) << 8 | (in[78] & 255) << 16 | (in[79] & 255) << 24;
        int w20 = this.state.package__3 = in[80] & 0xFF | (in[81] & 255) << 8 | (in[82] & 255) << 16 | (in[83] & 255) << 24;
        int w21 = this.state.private__2 = in[84] & 0xFF | (in[85] & 255) << 8 | (in[86] & 255) << 16 | (in[87] & 255) << 24;
        int w22 = this.state.abstract__2 = in[88] & 0xFF | (in[89] & 255) << 8 | (in[90] & 255) << 16 | (in[91] & 255) << 24;
        int w23 = this.state.continue__2 = in[92] & 0xFF | (in[93] & 255) << 8 | (in[94] & 255) << 16 | (in[95] & 255) << 24;
        int w24 = this.state.strictfp__2 = in[96] & 0xFF | (in[97] & 255) << 8 | (in[98] & 255) << 16 | (in[99] & 255) << 24;
        int w25 = this.state.volatile__2 = in[100] & 0xFF | (in[101] & 255) << 8 | (in[102] & 255) << 16 | (in[103] & 255) << 24;
        int w26 = this.state.interface__2 = in[104] & 0xFF | (in[105] & 255) << 8 | (in[106] & 255) << 16 | (in[107] & 255) << 24;
        int w27 = this.state.protected__2 = in[108] & 0xFF | (in[109] & 255) << 8 | (in[110] & 255) << 16 | (in[111] & 255) << 24;
        int w28 = this.state.transient__2 = in[112] & 0xFF | (in[113] & 255) << 8 | (in[114] & 255) << 16 | (in[115] & 255) << 24;
        int w29 = this.state.implements__2 = in[116] & 0xFF | (in[117] & 255) << 8 | (in[118] & 255) << 16 | (in[119] & 255) << 24;
        int w30 = this.state.instanceof__2 = in[120] & 0xFF | (in[121] & 255) << 8 | (in[122] & 255) << 16 | (in[123] & 255) << 24;
        int w31 = this.state.synchronized__2 = in[124] & 0xFF | (in[125] & 255) << 8 | (in[126] & 255) << 16 | (in[127] & 255) << 24;
        int w32 = this.state.do23 = in[128] & 0xFF | (in[129] & 255) << 8 | (in[130] & 255) << 16 | (in[131] & 255) << 24;
        int w33 = this.state.if__2 = in[132] & 0xFF | (in[133] & 255) << 8 | (in[134] & 255) << 16 | (in[135] & 255) << 24;
        this.state.for__2 = in[136] & 0xFF | (in[137] & 255) << 8 | (in[138] & 255) << 16 | (in[139] & 255) << 24;
        int w35 = this.state.int__2 = in[140] & 0xFF | (in[141] & 255) << 8 | (in[142] & 255) << 16 | (in[143] & 255) << 24;
        int w36 = this.state.new__2 = in[144] & 0xFF | (in[145] & 255) << 8 | (in[146] & 255) << 16 | (in[147] & 255) << 24;
        int w37 = this.state.class__2 = in[148] & 0xFF | (in[149] & 255) << 8 | (in[150] & 255) << 16 | (in[151] & 255) << 24;
        int w38 = this.state.const__2 = in[152] & 0xFF | (in[153] & 255) << 8 | (in[154] & 255) << 16 | (in[155] & 255) << 24;
        int w39 = this.state.final__2 = in[156] & 0xFF | (in[157] & 255) << 8 | (in[158] & 255) << 16 | (in[159] & 255) << 24;
        int w40 = this.state.float__2 = in[160] & 0xFF | (in[161] & 255) << 8 | (in[162] & 255) << 16 | (in[163] & 255) << 24;
        int w41 = this.state.short__2 = in[164] & 0xFF | (in[165] & 255) << 8 | (in[166] & 255) << 16 | (in[167] & 255) << 24;
        int w42 = this.state.super__2 = in[168] & 0xFF | (in[169] & 255) << 8 | (in[170] & 255) << 16 | (in[171] & 255) << 24;
        int w43 = this.state.throw__2 = in[172] & 0xFF | (in[173] & 255) << 8 | (in[174] & 255) << 16 | (in[175] & 255) << 24;
        int w44 = this.state.a = in[176] & 0xFF | (in[177] & 255) << 8 | (in[178] & 255) << 16 | (in[179] & 255) << 24;
        int w45 = this.state.b = in[180] & 0xFF | (in[181] & 255) << 8 | (in[182] & 255) << 16 | (in[183] & 255) << 24;
        int w46 = this.state.c = in[184] & 0xFF | (in[185] & 255) << 8 | (in[186] & 255) << 16 | (in[187] & 255) << 24;
        int w47 = this.state.d = in[188] & 0xFF | (in[189] & 255) << 8 | (in[190] & 255) << 16 | (in[191] & 255) << 24;
        this.state.e = in[192] & 0xFF | (in[193] & 255) << 8 | (in[194] & 255) << 16 | (in[195] & 255) << 24;
        int w49 = this.state.f = in[196] & 0xFF | (in[197] & 255) << 8 | (in[198] & 255) << 16 | (in[199] & 255) << 24;
        int w50 = this.state.g = in[200] & 0xFF | (in[201] & 255) << 8 | (in[202] & 255) << 16 | (in[203] & 255) << 24;
        int w51 = this.state.h = in[204] & 0xFF | (in[205] & 255) << 8 | (in[206] & 255) << 16 | (in[207] & 255) << 24;
        this.state.i = in[208] & 0xFF | (in[209] & 255) << 8 | (in[210] & 255) << 16 | (in[211] & 255) << 24;
        int w53 = this.state.j = in[212] & 0xFF | (in[213] & 255) << 8 | (in[214] & 255) << 16 | (in[215] & 255) << 24;
        int w54 = this.state.k = in[216] & 0xFF | (in[217] & 255) << 8 | (in[218] & 255) << 16 | (in[219] & 255) << 24;
        int w55 = this.state.l = in[220] & 0xFF | (in[221] & 255) << 8 | (in[222] & 255) << 16 | (in[223] & 255) << 24;
        int w56 = this.state.m = in[224] & 0xFF | (in[225] & 255) << 8 | (in[226] & 255) << 16 | (in[227] & 255) << 24;
        int w57 = this.state.n = in[228] & 0xFF | (in[229] & 255) << 8 | (in[230] & 255) << 16 | (in[231] & 255) << 24;
        int w58 = this.state.o = in[232] & 0xFF | (in[233] & 255) << 8 | (in[234] & 255) << 16 | (in[235] & 255) << 24;
        int w59 = this.state.p = in[236] & 0xFF | (in[237] & 255) << 8 | (in[238] & 255) << 16 | (in[239] & 255) << 24;
        int w60 = this.state.q = in[240] & 0xFF | (in[241] & 255) << 8 | (in[242] & 255) << 16 | (in[243] & 255) << 24;
        int w61 = this.state.r = in[244] & 0xFF | (in[245] & 255) << 8 | (in[246] & 255) << 16 | (in[247] & 255) << 24;
        this.state.s = in[248] & 0xFF | (in[249] & 255) << 8 | (in[250] & 255) << 16 | (in[251] & 255) << 24;
        // The last word is only used as an input to the mixing below.
        int w63 = in[252] & 0xFF | (in[253] & 255) << 8 | (in[254] & 255) << 16 | (in[255] & 255) << 24;

        // Fixed boolean network over the loaded words.
        int t218 = w47 & w39;
        // Precedence matters throughout: & binds tighter than ^, which binds tighter than |. So a
        // ^ b & c means a ^ (b & c), and a | b ^ c means a | (b ^ c); adding or moving parentheses
        // changes the results.
        int t219 = ~w39;
        int t220 = w47 & t219;
        int t221 = w41 & w33;
        int t222 = w49 & t221;
        int t223 = ~w41;
        int t224 = w33 & t223;
        // Reduces to w33 & w41, since ~(w33 & ~w41) & w33 keeps a bit of w33 only where w41 is
        // set. With w33 = 1 and w41 = 0, t224 is 1 and t225 is 0.
        int t225 = ~t224 & w33;
        int t226 = w39 ^ t218;
        int t227 = w41 ^ w33;
        int t228 = ~w33;
        int t229 = w41 & t228;
        int t230 = w33 | t229;
        int t231 = ~w31;
        int t232 = w39 & t231;
        int t233 = w47 & t232;
        int t234 = t231 & w47;
        int t235 = w39 | w31;
        int t236 = w47 & t235;
        int t237 = w39 ^ t234;
        int t238 = ~t235 & w47;
        int t239 = w39 ^ w31;
        int t240 = w47 & t239;
        int t241 = ~t239 & w47;
        int t242 = w39 & w31;
        // Expands to (w39 | ~w31) & w47, because ~t242 & w31 equals w31 & ~w39. A bit is set only
        // where w47 is set and either w31 is clear or w39 is set.
        int t243 = ~(~t242 & w31) & w47;
        int t244 = w31 ^ t243;
        int t245 = w31 & t219;
        int t246 = w47 & t245;
        int t247 = w39 ^ t246;
        int t248 = ~w29;
        int t249 = w37 & t248;
        int t250 = ~w45;
        // Parsed as w29 ^ (w29 & t250), which equals w29 & w45. Where w45 is 1 the masked term is
        // 0 and w29 passes; where w45 is 0 the two copies of w29 cancel.
        int t251 = w29 ^ w29 & t250;
        int t252 = w29 ^ t249;
        int t253 = w37 & w29;
        int t254 = w61 & t219;
        int t255 = w31 & t254;
        int t256 = w39 ^ w61;
        int t257 = w39 | w61;
        int t258 = ~w61;
        int t259 = w39 & t258;
        int t260 = w39 & w61;
        int t261 = ~t260;
        int t262 = w61 & t261;
        int t263 = w57 & ~t225;
        int t264 = w57 & t227;
        int t265 = ~w57;
        int t266 = w35 & t265;
        int t267 = w41 ^ w57;
        // t228 is ~w33 and t223 is ~w41, computed once above and reused as masks by many later
        // terms, so a change to either reaches every term that names it.
        int t268 = ~(w33 ^ w57 & t228) & w49;
        int t269 = w57 & w35;
        int t270 = w57 & t229;
        int t271 = t230 ^ t263 ^ w49;
        int t272 = w35 & ~t269;
        int t273 = t225 ^ w57 & t223;
        int t274 = ~w49;
        int t275 = w49 | t273;
        int t276 = w57 & t221;
        int t277 = ~t273 & w49;
        int t278 = ~t227 & w57;
        int t279 = w49 & (t224 ^ t278);
        int t280 = w33 ^ t270;
        int t281 = w49 & w57;
        int t282 = t229 ^ w57;
        int t283 = w49 & t282;
        int t284 = t224 ^ w57;
        int t285 = ~t282 & w49;
        int t286 = ~w35;
        int t287 = w57 & t286;
        int t288 = w41 & w57;
        int t289 = w57 ^ w35;
        int t290 = (t230 ^ t278) & w49 ^ w33;
        int t291 = ~(t229 ^ t288) & w49;
        int t292 = ~t229 & w57;
        int t293 = ~(t288 ^ t225) & w49;
        int t294 = t239 ^ t240;
        int t295 = w55 & t294;
        int t296 = t242 ^ t218;
        int t297 = w55 & ~t296;
        int t298 = w55 & (t232 ^ t234);
        int t299 = w55 & t233;
        int t300 = t245 ^ t234;
        int t301 = w55 & t300;
        int t302 = w57 | w35;
        int t303 = ~w55;
        int t304 = w55 & w31;
        int t305 = w47 & t303;
        int t306 = ~t247 & w55;
        int t307 = w55 & t235;
        int t308 = w55 & (t232 ^ t246);
        int t309 = t294 ^ w55;
        // Parsed as w53 ^ (w45 & (w53 ^ t249)); at bits where w45 is 0 the result is just w53.
        int t310 = w53 ^ w45 & (w53 ^ t249);
        int t311 = w53 & t250;
        int t312 = w53 ^ w37 & ~(w29 | w53);
        int t313 = w37 & w53;
        int t314 = w29 & w53;
        int t315 = t314 ^ w37;
        int t316 = w53 ^ w37 & t314;
        int t317 = w53 & t248;
        int t318 = w45 & (t317 ^ t253);
        int t319 = w37 & t317;
        int t320 = w53 & ~t317;
        int t321 = w45 | t320;
        int t322 = w29 ^ w53;
        int t323 = w37 & t322;
        int t324 = w37 & ~t322;
        int t325 = w53 ^ t324;
        int t326 = t322 ^ w37;
        int t327 = t326 ^ w45;
        int t328 = ~(t322 ^ t324) & w45;
        int t329 = ~w53 & w29;
        int t330 = w37 & ~t329;
        // Parsed as w45 | (w53 ^ t330), so a set bit in w45 forces that result bit to 1 whatever
        // the other operands are.
        int t331 = w45 | w53 ^ t330;
        int t332 = w29 ^ w37 & t329;
        int t333 = w53 | t329;
        int t334 = w37 & t333;
        int t335 = w43 & w51;
        int t336 = w9 & t228;
        int t337 = w9 & w33;
        int t338 = w33 ^ t337;
        int t339 = w7 & w61;
        int t340 = t256 ^ w7;
        // Terms of the form w7 & x are 0 at every bit where w7 is 0. At those bits, sums such as
        // t349 and t355 lose their w7 part.
        int t341 = w7 & ~(t320 ^ t313 ^ t316 & t250);
        int t342 = t260 ^ w7;
        int t343 = w7 & t219;
        int t344 = w7 & t260;
        int t345 = w7 & t259;
        int t346 = w7 & ~(t257 & t258);
        int t347 = w7 & t261;
        int t348 = w7 & (t252 ^ t315 & t250);
        int t349 = w61 & ~(t251 ^ w7 & (t314 ^ t319 ^ t311));
        int t350 = w39 ^ w7 & ~t257;
        int t351 = t322 ^ t323 ^ t329 & t250;
        int t352 = w61 & ~(t351 ^ w7 & t351);
        int t353 = w7 & ~t256;
        int t354 = w7 & ~t262;
        int t355 = w61 & (t333 ^ t249 ^ t252 & t250 ^ w7 & (t252 ^ t318));
        int t356 = w7 & ~(t325 ^ t331);
        int t357 = w31 & (w61 ^ w7 & t257);
        int t358 = ~(t260 ^ t344) & w31;
        int t359 = w7 & t254;
        int t360 = w39 ^ t344;
        int t361 = w61 ^ w7 & t258;
        int t362 = w7 & ~(t332 & t250);
        int t363 = w61 & ~(t312 ^ w7 & t310);
        int t364 = ~w5;
        int t365 = w43 & t364;
        int t366 = w51 ^ t365;
        int t367 = w51 ^ w5;
        int t368 = t367 ^ w43;
        int t369 = w43 & t367;
        int t370 = w5 ^ t335;
        int t371 = ~w51 & w5;
        int t372 = w43 & t371;
        int t373 = w43 & ~t367;
        // G0 has no loaded word XORed in. It is 1 only where w29 is 1 and w5 is 0.
        this.state.G0 = w29 & t364;
        int t374 = t232 ^ t243;
        int t375 = ~t305;
        int t376 = ~(t374 ^ t237 & t303);
        int t377 = ~(t226 ^ t301);
        int t378 = ~(t244 ^ t298);
        int t379 = t239 ^ t241;
        int t380 = t300 & t303 ^ t296;
        int t381 = t379 ^ t304;
        int t382 = t242 ^ t233 ^ t298;
        int t383 = ~(t240 ^ t245 & t303);
        int t385 = t374 ^ t306;
        int t386 = t240 ^ t308;
        int t387 = t379 ^ t307;
        int t388 = t232 ^ t220 ^ t306;
        int t389 = t238 ^ t299;
        int t390 = t242 ^ t236 ^ t295;
        int t391 = t273 & t274;
        int t392 = t371 ^ t365;
        int t393 = t363 ^ (t327 ^ t362);
        int t394 = t250 & t330 ^ (t322 ^ t334) ^ t341 ^ t349;
        // w63 works as a per-bit selector: where a bit of w63 is 0 the result equals t309, and
        // where it is 1 it is t309 ^ t376.
        int t395 = t309 ^ t376 & w63;
        int t396 = t297 ^ t377 & w63;
        int t397 = t267 ^ t293;
        int t398 = t227 ^ t292 ^ t279;
        int t399 = t224 ^ t276 ^ t291;
        int t400 = t284 ^ t275;
        int t401 = t284 ^ t285;
        int t402 = t229 ^ t264 ^ t283;
        int t403 = t270 ^ t281;
        int t404 = t280 ^ t268;
        int t405 = t273 ^ t391;
        int t406 = t224 ^ t277;
        int t407 = t263 ^ t222;
        int t408 = w51 & w5;
        int t409 = ~t408;
        int t410 = w5 ^ w43 & t409;
        int t411 = w43 & t408;
        int t412 = w51 | w5;
        int t413 = t412 ^ t373;
        int t414 = w43 & ~(w5 & t409);
        int t415 = t412 & t364;
        int t416 = w43 & ~t415;
        int t417 = w5 ^ t416;
        int t418 = t412 ^ w43;
        int t419 = w43 & w5;
        int t420 = t367 ^ t419;
        int t421 = t394 ^ w4;
        int t422 = w59 & (t416 ^ t408);
        // Replaces the w4 stored at the start with t394 ^ w4. The local w4 keeps the loaded value,
        // so this overwrite cannot change later expressions. At one bit, t394 = 1 and w4 = 1 give
        // 0.
        this.state.public__4 = t421;
        int t423 = ~w3;
        int t424 = t270 ^ t402 & t423;
        int t425 = ~t397 & w3;
        int t426 = w3 | t403;
        int t427 = w3 | t290;
        int t428 = w3 | t406;
        int t429 = t271 ^ t404 & t423;
        int t430 = t401 ^ w3;
        // The same pattern applied to import__3, loaded from w2. t431 carries the result on to the
        // u output.
        int t431 = this.state.import__3 = t393 ^ w2;
        int t432 = ~w1;
        // t432 is ~w1, so the (t388 ^ t382 & w63) term contributes only at bits where w1 is 0.
        this.state.void__3 = t395 ^ (t388 ^ t382 & w63) & t432 ^ w10;
        int t433 = this.state.q = w63 & t375 ^ t390 ^ t396 & t432 ^ w60;
        // The | w1 forces the first bracketed term to 1 at bits where w1 is set. There the result
        // is the complement of (t385 ^ w63 & t381) ^ w58.
        int t434 = this.state.o = (w63 & t378 ^ t386 | w1) ^ (t385 ^ w63 & t381) ^ w58;
        int t435 = this.state.long__3 = (t389 ^ w63 & t380 | w1) ^ (t387 ^ w63 & t383) ^ w8;
        int t436 = ~w27;
        int t437 = t414 & t436;
        int t438 = w59 & (t368 ^ t366 & t436);
        int t439 = w59 & ~(t417 ^ t418 & t436);
        int t440 = w27 & t287;
        int t441 = t408 ^ t414;
        // t436 is ~w27. Together with the w59 and w35 factors it selects which terms reach each
        // bit; the trailing ^ w56 mixes in the word m held after loading.
        this.state.m = t418 ^ t441 & t436 ^ w59 & ~(t372 & t436)
                ^ w35 & (w51 ^ t437 ^ w59 & ~(t415 ^ t419 ^ t392 & t436)) ^ w56;
        int t442 = w59 & ~(t369 ^ t437);
        this.state.c = w35 & ~(w51 ^ t410 & t436 ^ w59 & ~(t420 ^ (w27 | t418))) ^ (t370 ^ t412 & t436 ^ t422) ^ w46;
        int t443 = t405 ^ t428;
        int t444 = t399 ^ t427;
        int t445 = t400 ^ t398 & t423;
        int t446 = t407 ^ t426;
        int t447 = t400 ^ t425;
        int t448 = t353 ^ t357;
        int t449 = t324 ^ t321 ^ t348 ^ t352;
        int t450 = t256 ^ t345 ^ t255;
        int t451 = w27 | t411;
        int t452 = w35 & (t412 ^ t411 ^ t373 & t436);
        int t453 = t289 ^ w27 & t302;
        int t454 = w11 & ~(t453 ^ t453 & t423);
        // Also kept as t455; its complement t518 later masks M0, J and l, and E ORs t455 in
        // directly.
        int t455 = this.state.else__4 = t418 ^ ~t392 & w27 ^ t439 ^ w35 & ~(t441 ^ w27 & t413 ^ t438) ^ w6;
        int t456 = t269 & t436;
        int t457 = w27 | t289;
        int t458 = ~w25;
        int t459 = t338 & t458;
        // t460 is stored on the next line instead of by chaining, with the same effect. Its
        // combinations with t421 and t489 below feed int__2, f, t and j.
        int t460 = ~t446 & w25 ^ t447 ^ w36;
        this.state.new__2 = t460;
        int t461 = ~t421;
        int t462 = t421 | t460;
        int t463 = w25 | w9;
        int t464 = t429 ^ ~t444 & w25;
        this.state.while__4 = t445 ^ w25 & t443 ^ w0;
        int t465 = t442 ^ (t441 ^ t451);
        int t466 = w23 & ~t450;
        int t467 = w23 & ~t448;
        int t468 = t449 ^ w22;
        this.state.abstract__2 = t468;
        // t0 and t474 both reduce to t433 & ~t468, and J0 and f0 both reduce to t468 & ~t433. With
        // t433 = 1 and t468 = 0 at a bit: V = 1, t0 = 1, l0 = 0, J0 = 0 and f0 = 0.
        int t469 = this.state.V = t433 ^ t468;
        int t470 = t468 | t433;
        int t471 = ~t468;
        int t472 = t430 ^ ~t424 & w25;
        int t473 = this.state.t0 = t470 & t471;
        int t474 = t433 & t471;
        int t475 = t433 & t468;
        this.state.l0 = t475;
        int t476 = this.state.J0 = ~t475 & t468;
        int t477 = ~t433;
        int t478 = this.state.f0 = t468 & t477;
        // R0 through H below are built only from w5, w21 and w29, with no loaded word XORed in.
        // For example, O0 reduces to w5 & w21, and H is the AND of all three words.
        int t479 = w5 & ~w21;
        this.state.R0 = t479 ^ w29;
        int t480 = w5 & ~t479;
        this.state.O0 = t480;
        int t481 = w29 & ~t480;
        int t482 = w21 ^ w5;
        this.state.Q0 = t482 ^ w29 & t482;
        int t483 = w29 & ~t482;
        this.state.H0 = t479 ^ t483;
        this.state.I = w21 ^ t483;
        int t484 = w29 & w21;
        this.state.L0 = w5 ^ t484;
        this.state.S0 = t482 ^ t484;
        int t485 = w21 | w5;
        this.state.N = t485 ^ w29;
        this.state.F0 = t480 ^ w29 & ~t485;
        int t486 = w21 & t364;
        this.state.L = w5 | t486;
        int t487 = t460 & t461;
        int t488 = t302 & t286;
        this.state.W = t486 ^ t481;
        this.state.H = w29 & (w21 & w5);
        int t489 = t465 ^ t452 ^ w20;
        this.state.package__3 = t489;
        int t490 = ~t489;
        int t491 = ~t460 & t489;
        int t492 = t489 ^ t421;
        int t493 = t489 | t460;
        // Parsed as (t493 & t490) | t421. Since t493 & ~t489 is t460 & ~t489, t494 equals (t460 &
        // ~t489) | t421.
        int t494 = t493 & t490 | t421;
        int t495 = t491 & t461;
        int t496 = t460 & t489;
        int t497 = t460 & t490 & t461;
        int t498 = ~t496 & t489;
        int t499 = t498 ^ t462;
        int t500 = t421 | t496;
        int t501 = w19 & t265;
        int t502 = t496 ^ t462;
        // The leading w11 factor gates the whole term, so t503 is 0 at every bit where w11 is 0;
        // t454 and t506 follow the same rule.
        int t503 = w11 & ~((t269 ^ w19 & t269) & t436 ^ (t501 ^ t440) & t423);
        int t504 = t460 ^ (t421 | t498);
        int t505 = t266 ^ w19;
        int t506 = w11 & (t272 ^ t501 & t436 ^ (w3 | w19 & t266 ^ t456));
        int t507 = w19 & t286;
        int t508 = w57 ^ t507;
        int t509 = t508 ^ w27;
        int t510 = w19 & t287;
        int t511 = w19 & ~t488;
        int t512 = w27 | t511;
        int t513 = (t266 ^ t510) & t436;
        int t514 = w19 & ~t302;
        int t515 = t302 ^ t514 | w27;
        // Kept as t516, which later masks N0, F, y, v, E and l and combines with k into c0, Q, h0
        // and B.
        int t516 = (w3 | w19 & ~t272 ^ (t287 ^ t510) & t436) ^ (t289 ^ w19 & t436) ^ t503 ^ w38;
        this.state.const__2 = t516;
        int t517 = t505 ^ (t269 ^ t514) & t436 ^ (t508 ^ w27 & ~(t269 ^ t511)) & t423 ^ t454 ^ w44;
        this.state.a = t517;
        int t518 = ~t455;
        // M0 reduces to t517 | t455, since (t517 & ~t455) ^ t455 sets each bit set in either word.
        // C and m0 both receive t520.
        int t519 = this.state.M0 = t517 & t518 ^ t455;
        int t520 = t517 & t455;
        this.state.C = t520;
        this.state.A = t455 ^ t517;
        this.state.m0 = t520;
        int t521 = t488 ^ w19 & w35;
        // Kept as t522. Its complement t592 gates the last term of B0, D, W0, x and z0.
        int t522 = this.state.super__2 = t521 ^ t512 ^ (w35 ^ t507) & t423 ^ t506 ^ w42;
        int t523 = t509 ^ (w3 | t515 ^ (t287 ^ t511)) ^ w11 & (t521 ^ t513 ^ (t521 ^ t457) & t423) ^ w24;
        this.state.strictfp__2 = t523;
        int t524 = ~t435;
        // The XOR, AND, OR and AND-NOT forms of strictfp__2 (t523) and long__3 (t435) are reused
        // by the boolean__3 block below. t528 reduces to t435 & ~t523.
        int t525 = t523 ^ t435;
        int t526 = t523 & t435;
        int t527 = ~t526;
        int t528 = t435 & t527;
        int t529 = t435 | t523;
        this.state.extends__3 = t464 ^ w18;
        int t530 = w9 & (w17 & t228) & t458;
        int t531 = w17 | w33;
        int t532 = t531 & t228;
        int t533 = t532 ^ t337;
        int t534 = w1 & ~(t338 ^ ~(t532 ^ t336) & w25);
        int t535 = ~t531;
        int t536 = w9 ^ (w33 & ~w17 ^ w9 & t535) & t458;
        int t537 = t531 ^ w9;
        int t538 = w25 & t531;
        int t539 = w17 & w33;
        int t540 = ~t539;
        int t541 = w33 & t540;
        int t542 = w1 & ~(t537 ^ (w25 | t533));
        int t543 = w1 & ~(t541 ^ t336 ^ t459);
        // The & ~w63 keeps the first bracketed term only at bits where w63 is 0. The result
        // replaces the word loaded from bytes 160 to 163.
        int t544 = this.state.float__2 = (t531 ^ t336 ^ t530 ^ w1 & t535) & ~w63
                ^ (w9 ^ (w25 | t541) ^ w1 & (w17 ^ t337 ^ t459)) ^ w40;
        int t545 = t523 & t524;
        int t546 = w17 ^ w33;
        int t547 = t546 ^ w9 ^ t463 ^ w1 & (t537 ^ w25 & t533);
        // The | w63 sets the bracketed term to 1 wherever w63 is 1, so at those bits instanceof__2
        // equals ~(t547 ^ w30).
        int t548 = (t533 ^ w9 & t540 & t458 ^ t534 | w63) ^ t547 ^ w30;
        this.state.instanceof__2 = t548;
        int t549 = ~t548;
        int t550 = t470 & t549;
        this.state.N0 = t516 & (t548 | t473);
        int t551 = t548 & t477;
        int t552 = w9 & ~t546;
        int t553 = t539 ^ t552;
        // Here w63 selects the other way from float__2: the bracketed term contributes only where
        // w63 is 1.
        int t554 = (t536 ^ w1 & ~(t553 ^ t538)) & w63 ^ t547 ^ w26;
        this.state.interface__2 = t554;
        int t555 = t554 | t421;
        int t556 = ~t434;
        int t557 = t421 ^ t554;
        int t558 = t434 | t421 ^ t555;
        // Kept as t559. Its complement t618 gates parts of t619, t620 and t625.
        int t559 = this.state.return__3 = (t552 ^ t541 ^ t553 & t458 ^ t542 | w63) ^ (t537 ^ (t546 ^ t552) & w25 ^ t543)
                ^ w12;
        int t560 = t254 ^ t347;
        int t561 = t260 ^ t354;
        int t562 = t260 ^ t347;
        int t563 = t262 ^ t344;
        int t564 = t262 ^ t343;
        int t565 = t257 ^ t339;
        int t566 = t326 ^ t328 ^ t356 ^ t355 ^ w16;
        this.state.boolean__3 = t566;
        int t567 = t529 ^ t566;
        int t568 = t529 & t524;
        int t569 = ~t529 & t566;
        int t570 = t529 ^ t569;
        int t571 = t523 & t566;
        int t572 = t435 ^ t571;
        int t573 = t528 ^ t566 & t527;
        int t574 = t435 ^ t566 & t526;
        int t575 = t529 ^ t571;
        int t576 = ~t523 & t566;
        int t577 = t529 ^ t576;
        int t578 = t360 ^ (w15 | t564);
        int t579 = t526 ^ t569;
        int t580 = ~w15;
        int t581 = t525 ^ t524 & t566;
        int t582 = w31 & ~(t564 ^ t562 & t580);
        int t583 = w23 & (t563 ^ ~t361 & w15 ^ t358);
        // t580 is ~w15, so the & t580 terms drop out at bits where w15 is 1. w23 enters through
        // t467, and ^ w50 mixes in the word g held after loading.
        int t584 = w31 & ~(t359 ^ t565 & t580) ^ (t560 ^ t346 & t580) ^ t467 ^ w50;
        this.state.g = t584;
        int t585 = t584 & t461;
        int t586 = t434 | t585;
        int t587 = t340 ^ t561 & w15;
        int t588 = t421 | t585;
        this.state.e0 = t588;
        int t589 = ~t554;
        int t590 = t585 ^ t588 & t589;
        int t591 = t434 | t590;
        int t592 = ~t522;
        int t593 = this.state.q0 = t588 ^ (t554 | t585);
        int t594 = ~(t585 ^ t554) & t434 ^ t555;
        int t595 = t555 & t556;
        // k0 is t421 & ~t584, and T0 reduces to t421 & t584, the same value as t606. Together they
        // split t421's set bits by whether g is set.
        int t596 = ~t584 & t421;
        this.state.k0 = t596;
        int t597 = ~t596 & t421;
        this.state.T0 = t597;
        // t592 is ~t522, so the (t597 ^ t586) term reaches only bits where super__2 is 0.
        this.state.B0 = t590 ^ t597 & t434 ^ (t597 ^ t586) & t592;
        int t598 = t588 ^ t555 ^ ((t554 | t596) ^ t585) & t556 | t522;
        int t599 = t596 & t589;
        int t600 = t596 ^ t599;
        this.state.d0 = t600;
        int t601 = t522 | t554 ^ t600 & t556;
        int t602 = t584 & t589;
        int t603 = t584 ^ t421;
        this.state.V0 = t603;
        int t604 = t554 | t603;
        int t605 = this.state.g0 = t421 ^ t599 ^ (t599 ^ t603 | t434);
        int t606 = t584 & t421;
        int t607 = t606 & t589;
        int t608 = t596 ^ t607;
        this.state.D = (t595 ^ t608) & t592 ^ t605;
        int t609 = t489 ^ t500;
        int t610 = t498 ^ t487;
        int t611 = t493 ^ t494;
        int t612 = t491 ^ t497;
        // Nested assignment: X0 gets t607 ^ t603 ^ t434 first, and a0 is X0 ^ t601, so a0 differs
        // from X0 exactly where t601 is 1.
        this.state.a0 = (this.state.X0 = t607 ^ t603 ^ t434) ^ t601;
        this.state.U0 = t606 ^ t554 ^ t434 ^ t598;
        // y0 is assigned inside the expression before D0 is formed from it, so both fields are set
        // by this one statement.
        this.state.D0 = t594 & t592 ^ ((this.state.y0 = (t554 | t584) ^ t421) ^ t591);
        this.state.x = (t421 ^ t602) & t556 ^ t600 ^ (t597 ^ t602 ^ t558) & t592;
        int t613 = t421 | t584;
        this.state.W0 = t588 ^ t592 & (t613 ^ t604);
        this.state.z0 = t593 ^ (t597 ^ (t554 | t613)) & t556 ^ (t608 ^ t557 & t556) & t592;
        int t614 = w23 & (t578 ^ w31 & ~(t563 ^ w39 & t580));
        int t615 = t342 ^ w15 ^ t582 ^ t466 ^ w28;
        this.state.transient__2 = t615;
        int t616 = ~t615;
        int t617 = t492 & t616;
        int t618 = ~t559;
        this.state.J = t615 & t518;
        int t619 = t502 ^ ~t611 & t615 ^ (t504 ^ t615 & t492) & t618;
        int t620 = (t421 ^ ~t502 & t615) & t618 ^ (t612 ^ t615 & t499);
        // The final ^ w35 is the word int__2 held after loading. The same t619 and t620 also
        // produce f on the next lines, with w49 in place of w35.
        this.state.int__2 = t619 & t556 ^ t620 ^ w35;
        int t621 = t566 & t545;
        int t622 = t545 ^ t576;
        int t623 = ~t619 & t434 ^ t620 ^ w49;
        this.state.f = t623;
        int t624 = this.state.S = t519 & t616;
        this.state.x0 = t517 & t616;
        this.state.Y = t433 & (t520 ^ t624);
        int t625 = t609 ^ t615 & ~t495 ^ (t612 ^ t617) & t618;
        int t626 = t504 ^ t489 & t616 ^ (t559 | t499 ^ (t610 | t615));
        // t is XORed with w63, the last input word, which is never stored itself. j uses the same
        // t625 and t626 but ANDs t625 with t434 where t ORs them, and ends with w53, j's loaded
        // word.
        this.state.t = (t434 | t625) ^ t626 ^ w63;
        this.state.j = t625 & t434 ^ t626 ^ w53;
        int t627 = t340 ^ (w15 | t354);
        int t628 = t587 ^ w31 & ~(w15 & t563) ^ t583 ^ w32;
        this.state.do23 = t628;
        // The outputs from w to Z come from t523, t435, t566, t628, t544 and t431 alone, with no
        // loaded word XORed in.
        int t629 = t568 ^ t566;
        this.state.w = t566 ^ t628 & t529;
        this.state.o0 = t581 ^ (t572 | t628);
        this.state.K = t567 ^ t628;
        int t630 = ~t544 & t628;
        // C0, i0 and b0 all receive t630. U, set below as t544 ^ t630, reduces to t544 | t628.
        this.state.C0 = t630;
        int t631 = ~t628;
        this.state.O = t570 ^ t577 & t631;
        int t632 = t622 & t631;
        this.state.I0 = t529 ^ t632;
        this.state.z = t566 & t631;
        this.state.T = t526 ^ (t575 | t628);
        this.state.P0 = t574 ^ t621 & t628;
        this.state.i0 = t630;
        this.state.P = t579 ^ (t567 | t628);
        this.state.U = t544 ^ t630;
        this.state.b0 = t630;
        this.state.u0 = t573 ^ t628 & t573;
        this.state.u = t431 & ~(t544 & t628);
        this.state.n0 = t629 ^ t567 & t631;
        this.state.s0 = t525 ^ t628 & t571;
        this.state.A0 = t574 ^ (t573 | t628);
        this.state.Z = t525 ^ t632;
        int t633 = t614 ^ (t627 ^ w31 & (t563 ^ t350 & t580)) ^ w54;
        this.state.k = t633;
        int t634 = t516 & ~t633;
        // Since t634 is set only where t633 is clear, c0 = t633 ^ t634 equals t633 | t516. E0 and
        // j0 both get t634, while B and h0 get t516 & t633.
        this.state.c0 = t633 ^ t634;
        this.state.Q = t548 & ~(t633 ^ t516);
        int t635 = this.state.h0 = t516 & t633;
        this.state.E0 = t634;
        this.state.j0 = t634;
        this.state.B = t635;
        int t636 = t472 ^ w14;
        this.state.switch__3 = t636;
        // t470 ^ (t636 | t470) reduces to t636 & ~t470. t638 (~t636) then masks several terms
        // below.
        int t637 = t470 ^ (t636 | t470);
        int t638 = ~t636;
        int t639 = t469 & t638;
        int t640 = t639 & t548;
        int t641 = t636 | t433;
        int t642 = t475 ^ t641;
        this.state.p0 = t642;
        this.state.F = t516 & ~(t642 ^ t550);
        int t643 = this.state.M = (t636 | t469) ^ t548 & ~t641;
        int t644 = t474 ^ t636;
        this.state.R = t548 & ~t644;
        int t645 = t433 & t638;
        int t646 = t474 ^ t645;
        this.state.X = t646 & t548;
        int t647 = this.state.v0 = t469 ^ t474 & t638;
        int t648 = t470 ^ t641;
        // Nested: r0 is set first to t548 & ~t648 ^ t647, and y is that value XORed with the
        // t516-masked term.
        int t649 = this.state.y = t516 & ~(t476 ^ t470 & t638 ^ t640) ^ (this.state.r0 = t548 & ~t648 ^ t647);
        this.state.v = t516 & ~(t473 ^ (t548 | t648)) ^ (t644 ^ t551);
        // Parsed as (t548 & t636 ^ t516 & (...)) | t455, so every bit set in else__4 is set in E.
        this.state.E = t548 & t636 ^ t516 & (t478 ^ t548 & ~t645) | t455;
        // w0 is assigned inside the expression. The bracketed value is masked by t518 (~t455),
        // then XORed with y's value t649 and with w55, the word l held after loading.
        this.state.l = (t516 & ((this.state.w0 = t475 ^ t639) ^ t548 & ~(t474 ^ t641)) ^ t643) & t518 ^ t649 ^ w55;
        // The (t455 | ...) term is 1 wherever else__4 is set. The final ^ w33 is the word if__2
        // held after loading.
        int t650 = t548 & ~(t469 ^ t645) ^ t642 ^ t516 ^ (t455 | t637 ^ t516 & (t646 & t549)) ^ w33;
        this.state.if__2 = t650;
        // Last because it needs both if__2 (t650) and f (t623): G is f & ~if__2, and K0 on the
        // next line is their XOR.
        this.state.G = ~t650 & t623;
        this.state.K0 = t650 ^ t623;
    }

    /**
     * Stores the state reference that process writes into; no other setup happens here.
     */
    public KeyStateLoader(zzaqf state, zzaph key) {
        this.state = state;
    }

}
