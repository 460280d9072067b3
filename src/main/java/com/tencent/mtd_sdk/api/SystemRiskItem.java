/*
 * Represents one system-level risk and maps ERiskType numbers to display texts. The four static
 * type2 helpers switch on a risk type and return a name, description, suggestion or button label;
 * each returns an empty string for any type it has no text for, including unknown values.
 * Instances carry the type, name, description, a severity and two free detail strings, and compare
 * equal by type alone.
 */
package com.tencent.mtd_sdk.api;

import com.tencent.mtd_sdk.log.LogUtils;

/**
 * 系统检测的风险条目
 */
public class SystemRiskItem {

	public static String type2ShowRiskName(int riskType) {
		String riskName = "";
		// Each of the six ERiskType values gets a name; any other number, such as 0 from the
		// no-argument constructor, gives an empty string.
		switch (riskType) {
		case ERiskType.VULNERABLE:
			riskName = "系统存在漏洞";
			break;
		case ERiskType.ROOT:
			riskName = "系统已被Root";
			break;
		case ERiskType.DEVICE_MANAGER:
			riskName = "设备管理器被调用";
			break;
		case ERiskType.USB_DEBUG:
			riskName = "USB调试被开启";
			break;
		case ERiskType.TEMP_ROOT:
			riskName = "系统已被临时Root";
			break;
		case ERiskType.DEVELOP_MODE:
			riskName = "开发者模式被开启";
			break;

		}

		return riskName;
	}

	public static String type2ShowRiskDes(int riskType) {
		String riskDes = "";
		switch (riskType) {
		// VULNERABLE and DEVELOP_MODE have no description and return an empty string.
		case ERiskType.VULNERABLE:
			break;
		case ERiskType.ROOT:
			riskDes = "当手机系统被Root，将有可能被窃取Root密码，从而拥有手机设备的所有权限和所有用户数据，手机会处于一个十分危险的状态。";
			break;
		case ERiskType.DEVICE_MANAGER:
			riskDes = "当授予APP设备管理器的权限，该APP就可以修改锁屏密码、恢复出厂设置，清除了所有的数据，这样设备将会处在一个被威胁的风险状态。";
			break;
		case ERiskType.USB_DEBUG:
			riskDes = "当手机开启了该模式，在使用数据线连接PC电脑时，有可能被利用该权限窃取手机上的数据，让手机处在风险状态。";
			break;
		case ERiskType.TEMP_ROOT:
			riskDes = "当手机系统处于临时Root的状态，将有可能被窃取Root密码，从而拥有手机设备的所有权限和所有用户数据，尽管这个Root是临时的，但手机也会处于一个危险的状态。";
			break;
		case ERiskType.DEVELOP_MODE:
			break;
		}
		return riskDes;
	}

	public static String type2Suggestion(int riskType) {
		String suggestion = "";
		switch (riskType) {
		case ERiskType.VULNERABLE:
			suggestion = "更新到最新系统";
			break;
		case ERiskType.ROOT:
			suggestion = "恢复系统非Root";
			break;
		case ERiskType.DEVICE_MANAGER:
			suggestion = "建议关闭本软件外的所有调用";
			break;
		case ERiskType.USB_DEBUG:
			suggestion = "建议马上关闭USB调试";
			break;
		// TEMP_ROOT and DEVELOP_MODE return no suggestion.
		case ERiskType.TEMP_ROOT:
			break;
		case ERiskType.DEVELOP_MODE:
			break;
		}

		return suggestion;
	}

	public static String type2SuggestionBtn(int riskType) {
		String suggestionBtn = "";
		// Only DEVICE_MANAGER and USB_DEBUG get button text; every other type, known or not,
		// yields an empty string.
		switch (riskType) {
		case ERiskType.VULNERABLE:
			break;
		case ERiskType.ROOT:
			break;
		case ERiskType.DEVICE_MANAGER:
			suggestionBtn = "处理";
			break;
		case ERiskType.USB_DEBUG:
			suggestionBtn = "处理";
			break;
		case ERiskType.TEMP_ROOT:
			break;
		case ERiskType.DEVELOP_MODE:
			break;
		}

		return suggestionBtn;
	}

	public static interface ERiskType {
		/**
		 * 漏洞
		 */
		public static final int VULNERABLE = 1;
		/**
		 * Root
		 */
		public static final int ROOT = 2;

		/**
		 * 设备管理器
		 */
		public static final int DEVICE_MANAGER = 3;
		/**
		 * USB调试
		 */
		public static final int USB_DEBUG = 4;

		/**
		 * 临时Root
		 */
		public static final int TEMP_ROOT = 5;

		/**
		 * 开发者模式
		 */
		public static final int DEVELOP_MODE = 6;

		/**
		 * 总数
		 */
		public static final int SUM = 5;
	}

	public static interface ERootSeverity {
		/**
		 * root权限已获取
		 */
		public static final int ROOT = 1;
		/**
		 * 临时root权限
		 */
		public static final int ROOT_TEMPORARY = 2;
	}

	public static interface EVulnerableSeverity {
		/**
		 * 极危
		 */
		public static final int SERIOUS = 1;
		/**
		 * 高危
		 */
		public static final int HIGH = 2;
		/**
		 * 中危
		 */
		public static final int MIDDLE = 3;
		/**
		 * 低危
		 */
		public static final int LOW = 4;
		
		/**
		 * 安全
		 */
		public static final int SAFE = 999;
	}

	public int mRiskType;
	public String mRiskName;
	public String mRiskDes;

	/**
	 * Stays 0 unless a severity constructor sets it; 0 matches none of the ERootSeverity or
	 * EVulnerableSeverity values, which start at 1.
	 */
	public int mSeverity;

	/////////// 具体Risk类型专属信息 /////////////
	/**
	 * 供不同的风险项使用的详细描述1
	 */
	public String mRiskDetail;
	/**
	 * 供不同的风险项使用的详细描述2
	 */
	public String mRiskDetail2;
	
	/**
	 * Leaves every field at its default: type 0, which the type2 helpers map to empty strings, and
	 * null texts.
	 */
	public SystemRiskItem() {

	}

	/**
	 * The overloads differ only in whether the fourth argument is a String or an int: a String
	 * becomes mRiskDetail with severity 0, while an int becomes the severity with no detail.
	 */
	public SystemRiskItem(int riskType, String riskName, String riskDes, String riskDetails) {
		this(riskType, riskName, riskDes);
		mRiskDetail = riskDetails;
	}

	public SystemRiskItem(int riskType, String riskName, String riskDes, int severity) {
		this(riskType, riskName, riskDes);
		this.mSeverity = severity;
	}

	/**
	 * Chains through the severity constructor down to the three-argument one, then sets both
	 * details.
	 */
	public SystemRiskItem(int riskType, String riskName, String riskDes, int severity, String detail1, String detail2) {
		this(riskType, riskName, riskDes, severity);
		this.mRiskDetail = detail1;
		this.mRiskDetail2 = detail2;
	}

	public SystemRiskItem(int riskType, String riskName, String riskDes) {
		this.mRiskType = riskType;
		this.mRiskName = riskName;
		this.mRiskDes = riskDes;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof SystemRiskItem) {
			SystemRiskItem other = (SystemRiskItem) obj;
			// Severity, texts and details are ignored, so two ROOT items of different severity are
			// equal and a contains check on a list finds either one.
			if (mRiskType == other.mRiskType) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return LogUtils.newBuilder("[riskType:").append(mRiskType).append(", riskName:").append(mRiskName)
				.append(", riskDes:").append(mRiskDes).append(", severity:").append(mSeverity)
				.append(", detail1:").append(mRiskDetail).append(", detail2:").append(mRiskDetail2)
				.append("]").toString();
	}
}
