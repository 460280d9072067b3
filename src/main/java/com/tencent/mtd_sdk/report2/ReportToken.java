/*
 * Jce-serialised wrapper around one string at tag 0, read with the flag true and written on every
 * call, so a fresh instance writes the empty string.
 */
package com.tencent.mtd_sdk.report2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class ReportToken extends JceStruct {
	public String token = "";

	public ReportToken() {
	}

	@Override
	public JceStruct newInit() {
		return new ReportToken();
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		this.token = jceinputstream.readString(0, true);
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(token, 0);
	}
}
