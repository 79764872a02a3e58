/*
 * Reacts to connectivity broadcasts by waiting for them to settle and then deciding what the
 * signaling connection needs. onReceive only reschedules two runnables on a shared Handler.
 * networkChangeRunnable runs 1 s after the last broadcast and either asks the
 * SignalTransferManager to retry with its backup servers or closes its socket. signalRetryRunnable
 * runs 15 s after the last broadcast and restarts the SignalSnifferManager if a network is active.
 * The static firstAvailable flag carries state between runs.
 */
package com.taldato.bailingvideo.engine.context.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.taldato.bailingvideo.internal.core.client.BinStackManager;
import com.taldato.bailingvideo.internal.core.util.Logger;
import com.taldato.bailingvideo.internal.engine.EngineHolder;
import com.taldato.bailingvideo.engine.signal.SignalSnifferManager;

public class NetworkReceiver extends BroadcastReceiver {

	/**
	 * Built with the no-argument constructor, so both runnables run on the looper of the thread
	 * that first loads this class.
	 */
	private static Handler handler = new Handler();
	/**
	 * An available network seen by the first check after the process starts is taken as the
	 * starting state, not as a reconnect, so it never triggers a server retry.
	 */
	private static boolean firstAvailable = true;

	public static Runnable signalRetryRunnable = new Runnable() {

		@Override
		public void run() {
			try {

				Context context = EngineHolder.getInstance().appContext;
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifiInfo, mobInfo, activeNetInfo;
				activeNetInfo = cm.getActiveNetworkInfo();
				wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				mobInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				boolean isWifiConn = false;
				boolean isMobileConn = false;
				if (wifiInfo != null
						&& wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
					isWifiConn = true;
				}
				if (mobInfo != null
						&& mobInfo.getState() == NetworkInfo.State.CONNECTED) {
					isMobileConn = true;
				}

				// 网络重连得方式由retry机制来做
				if (activeNetInfo != null && activeNetInfo.isAvailable()) {
					// Runs only when an active network is reported available; with no active
					// network the sniffer is left as it is.
					SignalSnifferManager signalSnifferManager = EngineHolder.getInstance()
							.getSignalSnifferManager();

					if (signalSnifferManager != null) {
						signalSnifferManager.restart();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public static Runnable networkChangeRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				Context context = EngineHolder.getInstance().appContext;
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifiInfo, mobInfo, activeNetInfo;
				activeNetInfo = cm.getActiveNetworkInfo();
				wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				mobInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				boolean isWifiConn = false;
				boolean isMobileConn = false;
				if (wifiInfo != null
						&& wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
					isWifiConn = true;
				}
				if (mobInfo != null
						&& mobInfo.getState() == NetworkInfo.State.CONNECTED) {
					isMobileConn = true;
				}
				boolean isConn = isWifiConn || isMobileConn;

				// Read before the availability check. An exception anywhere in this run is printed
				// and leaves firstAvailable unchanged.
				BinStackManager cinClient = EngineHolder.getInstance()
						.getSignalTransferManager().cinClient;

				// 网络重连得方式由retry机制来做
				if (activeNetInfo != null && activeNetInfo.isAvailable()) {
					// Skips an available event seen by the first check. Every later one is treated
					// as the network coming back.
					if (firstAvailable == false) {
						// A backup retry needs a client that either reports needsReconnect or sees
						// Wi-Fi or mobile connected, and then a joined session; the verbose log
						// below runs either way.
						if (cinClient != null
								&& (cinClient.needsReconnect() || isConn)) {
							Logger.warn("网络重新可用！！！！！");

							if (((EngineHolder.getInstance()
									.getSignalTransferManager() != null)
									&& (EngineHolder.getInstance()
											.getSession() != null) && (EngineHolder.getInstance()
											.getSession().isJoined()))) {
								EngineHolder.getInstance()
										.getSignalTransferManager().retryWithBackupServers();
							}
						}

						Logger.verbose("Net work Reveived......Available");
					}
					firstAvailable = false;
				} else {
					firstAvailable = false;

					EngineHolder.getInstance().getSignalTransferManager().disconnectSocket();// Close the socket when the network is unavailable
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Each broadcast removes pending runs before posting again, so a burst collapses into one run
	 * of each. Broadcasts at 0 s and 0.5 s give one network check at 1.5 s and one sniffer restart
	 * at 15.5 s.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// Debounce the network change handling
		handler.removeCallbacks(networkChangeRunnable);
		handler.postDelayed(networkChangeRunnable,1000);
		// and the delayed signal retry
		handler.removeCallbacks(signalRetryRunnable);
		handler.postDelayed(signalRetryRunnable, 1000 * 15);
	}
}
