/*
 * Maps a database table name to its Chinese display label by exact, case-sensitive match, with
 * several tables sharing one label.
 */
package com.zenronia.byz.util;

public class DataFormatUtil {
	public static String formatTableName(String tablename) {
		String result = "";
		// A switch on a String calls hashCode on it, so a null tablename throws
		// NullPointerException.
		switch (tablename) {

		case "YZ_SO_ORDER":
			result = "销售表";
			break;
		case "YZ_SO_CUSTOMER":
			result = "基本数据表";
			break;
		case "YZ_PD_SEED":
			result = "后备留种表";
			break;
		case "YZ_PD_BATCH":
			result = "商品猪表";
			break;
		case "YZ_QC_PREGNANCY":
			result = "妊检";
			break;
		case "YZ_SF_SERVICE":
			result = "配种表";
			break;
		case "YZ_SF_FARROW":
			result = "分娩表";
			break;
		case "YZ_SF_WEAN":
			result = "断奶表";
			break;
		case "YZ_SF_TRANSFER":
			result = "转舍表";
			break;
		case "YZ_SF_DIELIMT":
			result = "死淘表";
			break;

		case "YZ_RD_FEED":
			result = "饲喂表";
			break;
		case "YZ_BF_DERTERMIN":
			result = "背膘表";
			break;
		// These three immune tables fall through to one shared label.
		case "YZ_RD_IMMUNE":
		case "YZ_SE_IMMUNE":
		case "YZ_IM_IMMUNE":
			result = "免疫记录";
			break;
		case "YZ_RD_HEALTH":
			result = "保健记录表";
			break;
		case "YZ_PD_ARCHIVES":
			result = "种猪表";
			break;
		
		case "YZ_PD_ADMIN":
			result = "用户表";
			break;
		// Every name in this group falls through to the same label that YZ_SO_CUSTOMER gets above.
		case "SM_POWER_FUNC":
		case "SM_USER":
		case "SM_USER_ROLE":
		case "XX_MOBILE_ROLE":
		case "XX_MROLE":
		case "YZ_BD_BREED":
		case "YZ_BD_PIGFARM":
		case "YZ_BD_PIGPEN":
		case "YZ_BD_PIGTYPE":
		case "YZ_BD_STATE":
		case "YZ_BD_STRAIN":
		case "BYZ_DATA_CHECK":
		case "YZ_DISTRICT":
		case "YZ_BD_ABORTION":
		case "YZ_RD_CFARM":
		case "YZ_BD_OPERATION_INFORMATION":
		case "BD_PSNDOC":
		case "YZ_D_FEEDTYPE":
		case "YZ_BD_ELIMINATE":
		case "YZ_BD_DEATH":
		case "YZ_BF_CODE":
		case "YZ_D_IMMUNE":
		case "YZ_D_VACCIN":
		case "YZ_HE_BASEDATAS":
		case "YZ_HEALTH_DRUG":
			result = "基本数据表";
			break;
		}
		// Any name not listed returns the empty string, never null.
		return result;

	}
}
