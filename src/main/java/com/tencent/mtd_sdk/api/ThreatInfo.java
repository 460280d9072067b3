/*
 * Classifies a threat by type and level and carries an event name and a message about it, all
 * fixed at construction. ThreatType maps each kind of threat to a numeric id, and ThreatLevel maps
 * each level to a number from 0 to 3.
 */
package com.tencent.mtd_sdk.api;

import com.tencent.mtd_sdk.log.LogUtils;

public class ThreatInfo {
    /**
     * 威胁类型
     */
	private ThreatType mThreatType;
    /**
     * 威胁等级
     */
	private ThreatLevel mThreatLevel;
	/**
	 * 威胁事件
	 */
	private String mThreatEvent;
	/**
	 * 具体威胁：
	 */
	private String mThreatMsg;

	public ThreatInfo(ThreatType threatType, ThreatLevel threadLevel, String event, String msg) {
		mThreatType = threatType;
		mThreatLevel = threadLevel;
		mThreatEvent = event;
		mThreatMsg = msg;
	}

	public String getThreatEvent() {
		return mThreatEvent;
	}

	public ThreatLevel getThreatLevel() {
		return mThreatLevel;
	}

	public String getThreatMsg() {
		return mThreatMsg;
	}

	public ThreatType getThreatType() {
		return mThreatType;
	}

	@Override
	public String toString() {
		// Calls getId on the threat type, so a null type makes toString throw
		// NullPointerException.
		return LogUtils.newBuilder("ThreatInfo{mThreatType=").append(mThreatType).append("(").append(mThreatType.getId())
                .append("), mThreatLevel=").append(mThreatLevel).append(", mThreatEvent='")
                .append(mThreatEvent).append('\'').append(", mThreatMsg='").append(mThreatMsg)
                .append('\'').append('}').toString();
	}

    public enum ThreatLevel {
		/**
		 * These levels, 3 down to 0, line up with RiskItem.LEVEL_HIGH through LEVEL_SAFE.
		 */
		HIGH(3),
		MIDDLE(2),
		LOW(1),
		SAFE(0);

		private int mLevel;

        ThreatLevel(int level) {
			mLevel = level;
		}

		public int getLevel() {
			return mLevel;
		}
	}

    public enum ThreatType {
		// 运行时威胁
		Hook(1001),
		Debug(1002),
		LocationFraud(1003),
		/**
		 * Declaration order does not follow the ids here, since 1009 comes before 1007, so ordinal
		 * and compareTo differ from id order; use getId when a stable number is needed.
		 */
		Repackage(1009),
		TimeAccelerate(1007),
		MoreOpen(1004),
		UiHijack(1005),
		UiRecord(1006),
		AutoScriptTool(1011),
		ModifyDeviceTool(1010),
		GroupControlTool(1012),
		CheatTool(1013),
		Crash(1014),
		Anr(1015),
		// 网络扫描威胁
		NetArp(2001),
		NetDns(2002),
		NetFake(2003),
		NetSsltrip(2004),
		HttpProxy(2006), //代理服务器
		VpnProxy(2007), //vpn服务器
		// 应用行为威胁
		ChargesApp(3001),
		RemoteControlApp(3002),
		ObtainPrivacyApp(3003),
		SpreadApp(3004),
		DeductionApp(3005),
		DamageSystemApp(3006),
		FraudApp(3007),
		RogueApp(3008),
		NotOfficialApp(3009),
		OtherRiskApp(3010),
		// 风险扫描威胁
		DeviceManager(4001),
		UsbDebug(4002),
		Root(4003),
		SystemVulnerability(4004),
		UntrustedApp(4005),
		DevelopMode(4006),
		VirtualDevice(4007),
        AttackFramework(4008),
		Simulator(4009),
		Frida(4010),
		Magisk(4011);

		private int mId;

        ThreatType(int id) {
			mId = id;
		}

		public int getId() {
			return mId;
		}
	}
}
