/*
 * Service with no interface: onBind returns null, so binding gives clients nothing.
 */
package com.ralterix.oubi.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OubiService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
