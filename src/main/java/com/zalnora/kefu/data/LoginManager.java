/*
 * Builds the login request packet from a username and password, and parses the server's reply into
 * Settings. buildLoginPacket hashes and encrypts the credentials into a LoginRequest body, then
 * frames it behind a 16-byte header and a 4-byte body length. sendLogin pushes that packet through
 * KeepliveUtils, while getLoginPacket rebuilds it from stored preferences and returns it to the
 * caller. parseLoginResponse reads the same framing from the reply and decrypts the returned
 * fields with the same key before writing them to Settings. The two packet methods share the
 * loginPacket field and the static loggingIn flag.
 */
package com.zalnora.kefu.data;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.util.CipherUtils;
import com.zalnora.kefu.util.DeviceUtils;
import com.zalnora.kefu.util.DigestUtils;
import com.zalnora.kefu.util.NetworkUtils;
import com.zalnora.kefu.util.PacketBuilder;
import com.zalnora.kefu.message.ErrorResponse;
import com.zalnora.kefu.message.LoginRequest;
import com.zalnora.kefu.message.LoginResponse;
import com.zalnora.kefu.message.ProtocolManager;
import com.zalnora.kefu.service.KeepliveUtils;

import java.util.HashMap;

public final class LoginManager
{
	/**
	 * Key passed to every CipherUtils encrypt and decrypt call here, so requests and replies use
	 * the same one.
	 */
	private static final String AUTH_KEY = "YOUR_KEY";

	/**
	 * Set to true by getLoginPacket and back to false by sendLogin; no other shown code writes it.
	 */
	public static boolean loggingIn = false;

	/**
	 * Overwritten by each buildLoginPacket call; sendLogin and getLoginPacket read it straight
	 * after building, so it holds the most recent request.
	 */
	private byte[] loginPacket = null;

	// status code at offset 12, body length at 16, body from 20
	public static boolean parseLoginResponse(byte[] buffer)
	{
		// Returns true only when both the frame status and the decoded LoginResponse status are
		// 200 and nothing throws; on the error branch it shows the server's message and returns
		// false.
		LoginResponse response = null;
		ErrorResponse error = null;
		boolean result = false;

		byte[] chunk = new byte[4];

		// ByteUtils reads these 4 bytes as one int; any value other than 200 sends control to the
		// else branch, which parses the body as an ErrorResponse.
		System.arraycopy(buffer, 12, chunk, 0, 4);

		if (ByteUtils.bytesToInt(chunk) == 200)
		{
			chunk = new byte[4];
			System.arraycopy(buffer, 16, chunk, 0, 4);
			// The length read at offset 16 sizes the array, so a length of 5 copies exactly bytes
			// 20 to 24; the buffer must hold at least 20 plus that many bytes.
			chunk = new byte[ByteUtils.bytesToInt(chunk)];
			System.arraycopy(buffer, 20, chunk, 0, chunk.length);

			try
			{
				if ((response = LoginResponse.parseFrom(chunk)) != null)
				{
					if (response.getStatus() == 200)
					{
						// Decrypted values are staged here first, so the Settings writes below
						// happen only for fields the server returned, and absent fields keep their
						// old Settings values.
						HashMap map = new HashMap();
						if (response.getSiteId() != null)
							map.put("siteid", CipherUtils.decrypt(response.getSiteId(), AUTH_KEY));
						if (response.getComName() != null)
							map.put("comname", CipherUtils.decrypt(response.getComName(), AUTH_KEY));
						if (response.getAppId() != null)
							map.put("appid", CipherUtils.decrypt(response.getAppId(), AUTH_KEY));
						if (response.getWorkId() != null)
							map.put("workid", CipherUtils.decrypt(response.getWorkId(), AUTH_KEY));
						if (response.getNickname() != null)
							map.put("nickname", CipherUtils.decrypt(response.getNickname(), AUTH_KEY));

						if (response.getServerTime() != null)
							map.put("servertime", CipherUtils.decrypt(response.getServerTime(), AUTH_KEY));

						// Phone, URL and address may arrive as empty strings, which are stored as
						// empty without decryption; the fields above are decrypted whenever they
						// are non-null.
						if (response.getComPhone() != null)
						{
							if (!response.getComPhone().equals(""))
								map.put("comphone", CipherUtils.decrypt(response.getComPhone(), AUTH_KEY));
							else
								map.put("comphone", "");
						}
						if (response.getComUrl() != null)
						{
							if (!response.getComUrl().equals(""))
								map.put("comurl", CipherUtils.decrypt(response.getComUrl(), AUTH_KEY));
							else
								map.put("comurl", "");
						}
						if (response.getComAddress() != null)
						{
							if (!response.getComAddress().equals(""))
								map.put("comaddress", CipherUtils.decrypt(response.getComAddress(), AUTH_KEY));
							else
								map.put("comaddress", "");
						}

						if (map.containsKey("siteid"))
							Settings.setSiteId((String)map.get("siteid"));
						if (map.containsKey("comname"))
							Settings.setCompany((String)map.get("comname"));
						if (map.containsKey("appid"))
							Settings.setAppId((String)map.get("appid"));
						if (map.containsKey("workid"))
							Settings.setWorkId((String)map.get("workid"));
						if (map.containsKey("nickname"))
							Settings.setNickname((String)map.get("nickname"));
						if (map.containsKey("servertime"))
							Settings.setServerTime((String)map.get("servertime"));
						if (map.containsKey("comphone"))
							Settings.setComPhone((String)map.get("comphone"));
						if (map.containsKey("comurl"))
							Settings.setComUrl((String)map.get("comurl"));
						if (map.containsKey("comaddress"))
							Settings.setComAddress((String)map.get("comaddress"));

						// Reached only on a successful login, after every Settings write above.
						AppContext.getDatabase().updateDatabaseName();

						result = true;
					}

				}
			} catch (Exception ex) {
				ex.printStackTrace();
				AppContext.showMessage("Error：" + ex.getMessage());
				result = false;
			}

		} else {
			chunk = new byte[4];
			System.arraycopy(buffer, 16, chunk, 0, 4);
			chunk = new byte[ByteUtils.bytesToInt(chunk)];
			System.arraycopy(buffer, 20, chunk, 0, chunk.length);
			try {
				if ((error = ErrorResponse.parseFrom(chunk)) != null)
					AppContext.showMessage(error.getMessage());
				else
					result = false;
			} catch (Exception ex) {
				ex.printStackTrace();
				AppContext.showMessage("Error：" + ex.getMessage());
				result = false;
			}
		}

		return result;
	}

	// packet: 16-byte header, 4-byte body length, then the body
	private void buildLoginPacket(String user, String pass)
	{
		// The device id, user name and password are each digested first. These digests feed the
		// composite password below, while the username field uses the raw name.
		String deviceId = DigestUtils.digest(DeviceUtils.getDeviceId());
		String UPPER_USER = DigestUtils.digest(user);
		String UPPER_PASS = DigestUtils.digest(pass);
		String clientType = null;
		String devId = null;
		String network = null;

		LoginRequest loginRequest = ProtocolManager.createLoginRequest();
		try {
			user = CipherUtils.encrypt(user, AUTH_KEY).toUpperCase();

			// The digested name, password and device id are joined into one string, digested again
			// and then encrypted, so the password field depends on all three values.
			pass = String.format("GT_%s-15%sK+%sSP", new Object[] { UPPER_USER, UPPER_PASS, deviceId });
			pass = CipherUtils.encrypt(DigestUtils.digest(pass), AUTH_KEY).toUpperCase();

			// Client type is the constant 3, encrypted like the other fields; every encrypted
			// field except the device id is upper-cased.
			clientType = CipherUtils.encrypt(String.valueOf(3), AUTH_KEY).toUpperCase();

			network = CipherUtils.encrypt(String.valueOf(NetworkUtils.getNetworkType()), AUTH_KEY).toUpperCase();

			devId = CipherUtils.encrypt(deviceId, AUTH_KEY);

			loginRequest.setUsername(user);
			loginRequest.setPassword(pass);
			loginRequest.setDeviceId(devId);
			loginRequest.setClientType(clientType);
			loginRequest.setNetworkType(network);
		} catch (Exception ex) {
			ex.getMessage();
		}

		byte[] bytes = loginRequest.getBody().toByteArray();
		int bodyLength = bytes.length;
		// The 16 header bytes and 4 length bytes come before the body. A 30-byte body gives a
		// 50-byte packet, with the length at bytes 16 to 19 and the body at 20 to 49, the same
		// offsets parseLoginResponse reads.
		int packLength = 20 + bodyLength;

		this.loginPacket = new byte[packLength];

		// Only the first 16 header bytes are copied. A new sequence number is drawn on every
		// build, even for the same credentials.
		byte[] header = PacketBuilder.buildHeader(packLength, 4103, PacketBuilder.nextSequence(), 0);
		System.arraycopy(header, 0, this.loginPacket, 0, 16);
		System.arraycopy(ByteUtils.intToBytes(bodyLength), 0, this.loginPacket, 16, 4);
		System.arraycopy(bytes, 0, this.loginPacket, 20, bodyLength);
	}
	public final void sendLogin(String name, String password) {
		// Clears the flag that getLoginPacket sets, then builds the packet and sends it at once.
		loggingIn = false;
		buildLoginPacket(name, password);
		KeepliveUtils.sendBytes(AppContext.getContext(), this.loginPacket);
	}

	public final byte[] getLoginPacket()
    {
		// Raised before the credential check, so it is true even when this method returns null.
		loggingIn = true;

		byte[] pack = null;

        String name = AppContext.getPreference("LOGIN_NAME", "");
        String password = AppContext.getPreference("LOGIN_PASSWORD", "");
        // Both stored preferences must be non-empty. Otherwise no packet is built, null is
        // returned and the previous loginPacket is left as it was.
        if (name.length() > 0 && password.length() > 0)
        {
        	buildLoginPacket(name, password);
            pack = this.loginPacket;
        }

        return pack;
    }
}
