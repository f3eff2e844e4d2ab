/*
 * Parses an update-check response packet and, on success, starts and binds DownloadService to
 * fetch the offered APK. The packet carries a status int at offset 12 and a body length at offset
 * 16, and the body starts at offset 20. A non-200 status shows the ErrorResponse message; status
 * 200 parses an UpdateResponse. The method returns true only when that body parses with inner code
 * 200, whether or not a download starts.
 */
package com.zalnora.kefu.data;

import android.content.Context;
import android.content.Intent;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.message.ErrorResponse;
import com.zalnora.kefu.message.UpdateResponse;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.util.DownloadConnection;
import com.zalnora.kefu.util.DownloadState;
import com.zalnora.kefu.service.DownloadService;

public final class UpdateHandler {

	public static boolean handleUpdate(byte[] packet) {

		boolean handled = false;
		byte[] intBytes = new byte[4];
		System.arraycopy(packet, 12, intBytes, 0, 4);
		int status = ByteUtils.bytesToInt(intBytes);// 返回码

		intBytes = new byte[4];
		System.arraycopy(packet, 16, intBytes, 0, 4);
		int bodyLength = ByteUtils.bytesToInt(intBytes);// 报文Body长度
		// Rejects a length that would read past the packet, e.g. a 60-byte packet allows a body of
		// at most 40 bytes.
		if (bodyLength < 0 || bodyLength > packet.length - 20) {
			return handled;
		}

		byte[] body = new byte[bodyLength];
		System.arraycopy(packet, 20, body, 0, bodyLength);

		if (status != 200) {
			// 请求失败
			try {
				ErrorResponse errorResponse = ErrorResponse.parseFrom(body);// 请求失败的响应
				if (errorResponse != null) {
					AppContext.showMessage(errorResponse.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppContext.showMessage("Error：" + e.getMessage());
			}
		} else {
			// 请求成功
			try {
				UpdateResponse updateResponse = UpdateResponse
						.parseFrom(body);
				if (updateResponse != null && updateResponse.getCode() == 200) {
					// Only a non-empty URL containing ".apk" starts a download; any other URL
					// still leaves handled true.
					if (updateResponse.getDownloadUrl().length() > 0
							&& updateResponse.getDownloadUrl().indexOf(".apk") != -1) {
						// The title joins the app name and version with no separator.
						String name = updateResponse.getAppName()
								+ updateResponse.getVersion();
						String url = updateResponse.getDownloadUrl();
                        url= url.replace("im-admin.kefu.example", "imadmin.kefu.example");
						Context context = AppContext.getContext();
						DownloadState ds = new DownloadState();
						DownloadConnection conn = new DownloadConnection(ds);
						Intent intent = new Intent(context, DownloadService.class);
						intent.putExtra("download_url", url);
						intent.putExtra("title", name);
						context.startService(intent);
						// Because startService is called before the bind, the service keeps
						// running after the connection unbinds.
						context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

					}
					handled = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppContext.showMessage("Error：" + e.getMessage());
			}
		}
		return handled;
	}

}
