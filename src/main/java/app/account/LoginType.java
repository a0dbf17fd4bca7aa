/*
 * Login flows, with fromCode mapping the codes 0 through 11 onto the constants in declaration
 * order.
 */
package app.account;

public enum LoginType {
	Unkonw, Phone, TorbedorId, Forget,AuthCode,ThirdPlatformWeixin,ThirdPlatformQQ,ThirdPlatformWeibo,ChangePwd, BundPhone, PhoneBind, Email;

	/**
	 * Each code equals the constant's ordinal, so 8 gives ChangePwd. Any code outside 0–11 falls
	 * back to Unkonw instead of throwing.
	 */
	public static LoginType fromCode(int code) {
		switch (code) {
			case 0:
				return Unkonw;
			case 1:
				return Phone;
			case 2:
				return TorbedorId;
			case 3:
				return Forget;
			case 4:
				return AuthCode;
			case 5:
				return ThirdPlatformWeixin;
			case 6:
				return ThirdPlatformQQ;
			case 7:
				return ThirdPlatformWeibo;
			case 8:
				return ChangePwd;
			case 9:
				return BundPhone;
			case 10:
				return PhoneBind;
			case 11:
				return Email;
		}
		return Unkonw;
	}
}
