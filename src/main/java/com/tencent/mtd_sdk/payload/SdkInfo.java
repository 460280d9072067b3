/*
 * Jce-serialised record of eleven fields at tags 0 through 10, one of them a nested Extra. Tags 0
 * and 1 are read with the flag true and always written. Tags 2 to 10 are read with false and
 * skipped on write when a number is 0 or a string or struct is null, and reader and writer must
 * keep the same tag for each field.
 */
package com.tencent.mtd_sdk.payload;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class SdkInfo extends JceStruct {
	// Prototype instance used when decoding the nested struct.
	public static Extra cacheExtra = new Extra();

	/**
	 * Defaults to 2, not 0, so a new instance writes 2 at tag 0 unless it is changed.
	 */
	public int version = 2;
	public int code = 0;
	public String name = "";
	public String title = "";
	public String channel = "";
	public int status = 0;
	public int type = 0;
	public long timestamp = 0L;
	public int count = 0;
	public String data = "";
	public Extra extra = null;

	public SdkInfo() {
	}


	@Override
	public JceStruct newInit() {
		return new SdkInfo();
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {

		this.version = jceinputstream.read(version, 0, true);
		this.code = jceinputstream.read(code, 1, true);
		this.name = jceinputstream.readString(2, false);
		this.title = jceinputstream.readString(3, false);
		this.channel = jceinputstream.readString(4, false);
		this.status = jceinputstream.read(status, 5, false);
		this.type = jceinputstream.read(type, 6, false);
		this.timestamp = jceinputstream.read(timestamp, 7, false);
		this.count = jceinputstream.read(count, 8, false);
		this.data = jceinputstream.readString(9, false);
		// Passes the shared cacheExtra prototype and casts the returned JceStruct back to Extra.
		this.extra = (Extra) jceinputstream.read(cacheExtra, 10, false);
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {

		jceoutputstream.write(version, 0);
		jceoutputstream.write(code, 1);

		if (null != name) {
			jceoutputstream.write(name, 2);
		}

		if (null != title) {
			jceoutputstream.write(title, 3);
		}

		if (null != channel) {
			jceoutputstream.write(channel, 4);
		}

		// For example, a default instance with type set to 3 writes tags 0, 1, 2, 3, 4, 6 and 9.
		// Tags 5, 7, 8 and 10 are skipped because status, timestamp and count are 0 and extra is
		// null, while the empty default strings are still written.
		if (0 != status) {
			jceoutputstream.write(status, 5);
		}

		if (0 != type) {
			jceoutputstream.write(type, 6);
		}

		if (0 != timestamp) {
			jceoutputstream.write(timestamp, 7);
		}

		if (0 != count) {
			jceoutputstream.write(count, 8);
		}

		if (null != data) {
			jceoutputstream.write(data, 9);
		}

		if (null != extra) {
			jceoutputstream.write(extra, 10);
		}
	}
}
