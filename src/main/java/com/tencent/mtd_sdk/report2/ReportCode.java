/*
 * Jce-serialised wrapper around a single int at tag 0, read with the flag true, and writeTo emits
 * that tag on every call.
 */
package com.tencent.mtd_sdk.report2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class ReportCode extends JceStruct {
	public int code = 0;

	public ReportCode() {
	}


	@Override
	public JceStruct newInit() {
		return new ReportCode();
	}


	@Override
	public void readFrom(JceInputStream jceinputstream) {
		this.code = jceinputstream.read(code, 0, true);
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(code, 0);
	}
}
