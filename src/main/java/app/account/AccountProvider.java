/*
 * Defines a Binder interface for account data: session id, user name, auth info, the auto-login
 * switch, and updating or verifying an AuthToken. A caller gets an implementation from
 * Stub.asInterface. In-process, that is the Stub itself; across processes, it is a Proxy that
 * writes the arguments into a Parcel, calls transact with a code and reads the reply. On the
 * serving side, Stub.onTransact reads the same fields in the same order, calls the abstract method
 * and writes the result back. The transaction codes, DESCRIPTOR and the order of fields form the
 * shared protocol, so both sides must change together. ParcelHelper lets a null token cross the
 * boundary.
 */
package app.account;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.torbedor.iReader.account.AuthToken;

public interface AccountProvider extends android.os.IInterface
{
	/**
	 * Encodes a possibly null Parcelable as an int flag followed by the object: 1 then the object,
	 * or 0 alone. Reading returns null when the flag is 0. Reader and writer must agree on this
	 * layout.
	 */
	class ParcelHelper {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public static Object readParcelableRaw(android.os.Parcel parcel, Parcelable.Creator creator) {
			return readNullableParcelable(parcel, creator);
		}
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public static void writeParcelableRaw(android.os.Parcel parcel, Parcelable parcelable, int flags) {
			writeNullableParcelable(parcel, (Parcelable)parcelable, flags);
		}        
		public static <T> T readNullableParcelable(android.os.Parcel parcel, Parcelable.Creator<T> creator)
		{
			return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
		}
		public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T t, int flags)
		{
			if(t != null)
			{
				parcel.writeInt(1);
				t.writeToParcel(parcel, flags);
			}
			else
			{
				parcel.writeInt(0);
			}
		}		
	}
	/**
	 * Proxy writes this token first in every request, and Stub checks it in enforceInterface. The
	 * same string is also the key that queryLocalInterface looks up.
	 */
	public static final String DESCRIPTOR = "com.torbedor.iReader.account.IAccountProvider";
	public abstract class Stub extends android.os.Binder implements AccountProvider
	{
		/**
		 * Codes count up from FIRST_CALL_TRANSACTION. Proxy and Stub both use these constants, so
		 * changing an offset breaks any peer built against the other numbering.
		 */
		public static final int TRANSACTION_getSessionId = (IBinder.FIRST_CALL_TRANSACTION + 0);
		public static final int TRANSACTION_getUserName = (IBinder.FIRST_CALL_TRANSACTION + 1);
		public static final int TRANSACTION_setAutoLogin = (IBinder.FIRST_CALL_TRANSACTION + 2);
		public static final int TRANSACTION_updateToken = (IBinder.FIRST_CALL_TRANSACTION + 3);
		public static final int TRANSACTION_getAuthInfo = (IBinder.FIRST_CALL_TRANSACTION + 4);
		public static final int TRANSACTION_verifyToken = (IBinder.FIRST_CALL_TRANSACTION + 5);
		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub()
		{
			// Registering this object under DESCRIPTOR is what lets queryLocalInterface in
			// asInterface return the Stub directly when caller and service share a process.
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Cast an IBinder object into an app.account.AccountProvider interface,
		 * generating a proxy if needed.
		 */
		public static AccountProvider asInterface(android.os.IBinder binder)
		{
			if((binder == null))
			{
				return null;
			}
			// A local match skips parceling altogether. Otherwise every call goes through a Proxy
			// wrapping the remote binder.
			IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
			if(iin != null && ((iin instanceof AccountProvider) == true))
			{
				return (AccountProvider)iin;
			}
			return new AccountProvider.Stub.Proxy(binder);
		}
		@Override public android.os.IBinder asBinder()
		{
			return this;
		}
		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException
		{
			String descriptor = DESCRIPTOR;
			// The interface token is checked only for user call codes. System codes such as
			// INTERFACE_TRANSACTION lie outside this range and carry no token.
			if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
			{
				data.enforceInterface(descriptor);
			}
			switch(code)
			{
				case INTERFACE_TRANSACTION:
				{
					// Returns the interface name to a client that asks which interface this binder
					// implements.
					reply.writeString(descriptor);
					return true;
				}
				case TRANSACTION_getSessionId:
				{
					String brand = data.readString();
					String result = this.getSessionId(brand);
					reply.writeNoException();
					reply.writeString(result);
					return true;
				}
				case TRANSACTION_getUserName:
				{
					String brand = data.readString();
					String result = this.getUserName(brand);
					reply.writeNoException();
					reply.writeString(result);
					return true;
				}
				case TRANSACTION_setAutoLogin:
				{
					// Booleans travel as ints, and any nonzero value reads as true.
					boolean autoLogin = (0 != data.readInt());
					this.setAutoLogin(autoLogin);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_updateToken:
				{
					String userName = data.readString();
					boolean refresh = (0 != data.readInt());
					// The token is read with its presence flag, so it is null when the caller sent
					// none.
					AuthToken token = (AuthToken)ParcelHelper.readParcelableRaw(data, com.torbedor.iReader.account.AuthToken.CREATOR);
					boolean result = this.updateToken(userName, refresh, token);
					reply.writeNoException();
					reply.writeInt(result ? 1 : 0);
					// After the result int, the token is written back with a presence flag so the
					// Proxy can refresh the caller's object. A null token writes only 0, and the
					// Proxy then skips reading.
					ParcelHelper.writeParcelableRaw(reply, (Parcelable)token, Parcelable.PARCELABLE_WRITE_RETURN_VALUE); 
					return true;
				}
				case TRANSACTION_getAuthInfo:
				{
					String brand = data.readString();
					String result = this.getAuthInfo(brand);
					reply.writeNoException();
					reply.writeString(result);
					return true;
				}
				case TRANSACTION_verifyToken:
				{
					String sessionId = data.readString();
					AuthToken token = (AuthToken)ParcelHelper.readParcelableRaw(data, com.torbedor.iReader.account.AuthToken.CREATOR);
					boolean result = this.verifyToken(sessionId, token);
					reply.writeNoException();
					reply.writeInt(result ? 1 : 0);
					ParcelHelper.writeParcelableRaw(reply, (Parcelable)token, Parcelable.PARCELABLE_WRITE_RETURN_VALUE); 
					return true;
				}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		public static class Proxy implements AccountProvider
		{
			public android.os.IBinder mRemote;
			public Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}
			@Override public android.os.IBinder asBinder()
			{
				return mRemote;
			}
			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
			@Override
			public String getSessionId(String brand) throws RemoteException
			{
				// The Proxy methods share one pattern. They obtain two parcels, write the token
				// and arguments, transact, call readException, then read results in the order the
				// Stub wrote them. The finally block recycles both parcels even when transact
				// throws.
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				String result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(brand);
					mRemote.transact(Stub.TRANSACTION_getSessionId, data, reply, 0);
					// readException rethrows an exception recorded by the serving side. Otherwise
					// it consumes the no-exception marker that the Stub wrote before the result.
					reply.readException();
					result = reply.readString();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return result;
			}
			@Override
			public String getAuthInfo(String brand) throws RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				String result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(brand);
					mRemote.transact(Stub.TRANSACTION_getAuthInfo, data, reply, 0);
					reply.readException();
					result = reply.readString();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return result;
			}
			@Override
			public void setAutoLogin(boolean autoLogin) throws RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(autoLogin ? 1 : 0);
					mRemote.transact(Stub.TRANSACTION_setAutoLogin, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}
			@Override
			public String getUserName(String brand) throws RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				String result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(brand);
					mRemote.transact(Stub.TRANSACTION_getUserName, data, reply, 0);
					reply.readException();
					result = reply.readString();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return result;
			}
			@Override
			public boolean updateToken(String userName, boolean refresh, AuthToken token) throws RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(userName);
					data.writeInt(refresh ? 1 : 0);
					// A flags value of 0 marks an ordinary argument write. A null token is sent as
					// the 0 presence flag alone.
					ParcelHelper.writeParcelableRaw(data, (Parcelable)token, 0); 
					mRemote.transact(Stub.TRANSACTION_updateToken, data, reply, 0);
					reply.readException();
					result = 0 != reply.readInt();
					// The second int is the token's presence flag. When it is set, the returned
					// data is passed to readFromParcel on the caller's own token object rather
					// than building a new one.
					if(reply.readInt() != 0) {
						token.readFromParcel(reply);
					}
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return result;
			}
			@Override
			public boolean verifyToken(String sessionId, AuthToken token)
					throws RemoteException {
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(sessionId);
					ParcelHelper.writeParcelableRaw(data, (Parcelable)token, 0); 
					mRemote.transact(Stub.TRANSACTION_verifyToken, data, reply, 0);
					reply.readException();
					result = 0 != reply.readInt();
					// This mirrors updateToken: the result int comes first, then the optional
					// token data, which is read into the caller's object.
					if(reply.readInt() != 0)
					{
						token.readFromParcel(reply);
					}
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return result;				
			}
		}
	}	
	/**
	 * Each method's Proxy writes its parameters in declaration order, and the matching Stub case
	 * reads them back in that order.
	 */
	String getSessionId(String brand) throws RemoteException;
	String getUserName(String brand) throws RemoteException;
	void setAutoLogin(boolean autoLogin) throws RemoteException;
	String getAuthInfo(String brand) throws RemoteException;
	boolean updateToken(String userName, boolean reLogin, AuthToken token) throws RemoteException;
	boolean verifyToken(String sessionId, AuthToken token) throws RemoteException;
	/**
	 * Answers every call with null, false or nothing, throws nothing, and has no binder. Because
	 * asBinder returns null, an instance cannot be passed to another process.
	 */
	public class EmptyProvider implements AccountProvider {
		@Override
		public IBinder asBinder() {
			return null;
		}
		@Override
		public String getSessionId(String brand) throws RemoteException {
			return null;
		}
		@Override
		public String getAuthInfo(String brand) throws RemoteException {
			return null;
		}
		@Override
		public void setAutoLogin(boolean autoLogin) throws RemoteException {			
		}
		@Override
		public String getUserName(String brand) throws RemoteException {
		   return null;
		}
		@Override
		public boolean verifyToken(String sessionId, AuthToken token)
				throws RemoteException {
			return false;
		}
		@Override
		public boolean updateToken(String userName, boolean refresh,
				AuthToken token) throws RemoteException {
			return false;
		}		
	}
}
