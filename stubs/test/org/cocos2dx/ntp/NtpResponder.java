// Stand-in for a public NTP time server, on this machine: answers each request on the given
// port of 127.0.0.1 with the current time, until closed.
package org.cocos2dx.ntp;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpResponder implements AutoCloseable {
	private final DatagramSocket socket;

	public NtpResponder(int port) throws IOException {
		socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(this::serve, "ntp-responder");
		thread.setDaemon(true);
		thread.start();
	}

	private void serve() {
		try {
			while (true) {
				NtpV3Impl request = new NtpV3Impl();
				DatagramPacket packet = request.getDatagramPacket();
				socket.receive(packet);
				NtpV3Impl reply = new NtpV3Impl();
				reply.setMode(NtpV3Packet.MODE_SERVER);
				reply.setVersion(request.getVersion());
				// This stub claims stratum 1 but leaves the reference ID and reference timestamp
				// at zero, which a real server fills in.
				reply.setStratum(1);
				reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
				reply.setReceiveTimeStamp(TimeStamp.getCurrentTime());
				reply.setTransmitTime(TimeStamp.getCurrentTime());
				DatagramPacket answer = reply.getDatagramPacket();
				answer.setSocketAddress(packet.getSocketAddress());
				socket.send(answer);
			}
		} catch (IOException closed) {
			// close() ends the loop
		}
	}

	@Override
	public void close() {
		socket.close();
	}
}
