/*
 * Abstract contract for a data connection: subclasses implement passive and port setup, supply the
 * passive address and the transfer socket, and receive counts of transferred bytes.
 */
package com.zenronia.byz.util;

import java.net.InetAddress;
import java.net.Socket;

public abstract class DataSocketFactory {
	public abstract int onPasv();

	public abstract boolean onPort(InetAddress dest, int port);

	public abstract InetAddress getPasvIp();

	public abstract Socket onTransfer();

	public abstract void reportTraffic(long bytes);
}
