/*
 * Rounds values half-up for display and converts weights between kilograms, jin, pounds and
 * ounces. Each value goes through its decimal string before rounding, so the rounding follows the
 * digits that are shown rather than the binary value.
 */
package com.ixveza.housekeeper.util;

import java.math.BigDecimal;

/**
 * 单位换算与取小数位：1磅=0.45359237公斤，1公斤=2斤，1磅=16盎司，四舍五入
 */
public class UtilTooth {
	private static final double LB = 0.45359237;

	private static BigDecimal round(double value, int scale) {
		// The conversions use this double overload, because expressions such as kg*2.0 are already
		// widened to double.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	// 按显示的十进制值取舍，1.005取两位为1.01
	private static BigDecimal round(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	public static String keep0Point(float value) {
		return round(value, 0).toPlainString();
	}

	public static String keep1Point(float value) {
		return round(value, 1).toPlainString();
	}

	public static String keep2Point(float value) {
		return round(value, 2).toPlainString();
	}

	/**
	 * keep1Point3 and myround both return the value rounded to one decimal place as a float.
	 */
	public static float keep1Point3(float value) {
		return round(value, 1).floatValue();
	}

	public static float myround(float value) {
		return round(value, 1).floatValue();
	}

	/**
	 * BMI = 体重(公斤) / 身高(米)的平方，身高为0时返回0
	 */
	public static float countBMI2(float weight, float height) {
		// Height is in metres: 70 kg at 1.75 m gives 70/3.0625 = 22.857.
		if (height == 0) {
			return 0;
		}
		return weight / (height * height);
	}

	public static String kgTojin(float kg) {
		// 60.25 kg gives 120.5 jin.
		return round(kg * 2.0, 1).toPlainString();
	}

	public static String jinToKg(float jin) {
		return round(jin / 2.0, 1).toPlainString();
	}

	public static String kgToLB(float kg) {
		// 70 kg / 0.45359237 = 154.32, which is shown as 154.3.
		return round(kg / LB, 1).toPlainString();
	}

	public static String lbToKg(float lb) {
		return round(lb * LB, 1).toPlainString();
	}

	public static String lbTojin(float lb) {
		return round(lb * LB * 2, 1).toPlainString();
	}

	public static String jinToLB(float jin) {
		return round(jin / 2.0 / LB, 1).toPlainString();
	}

	/**
	 * 公斤转成"N lb M oz"
	 */
	public static String kgToLBoz(float kg) {
		// The total is rounded to a tenth of an ounce before it is split. For 70 kg, 154.3236*16 =
		// 2469.18, which rounds to 2469.2 oz; 2469/16 gives 154 lb, and 2469.2-2464 leaves 5.2, so
		// the result is "154 lb 5.2 oz".
		BigDecimal oz = round(kg / LB * 16, 1);
		int lb = oz.intValue() / 16;
		return lb + " lb " + oz.subtract(new BigDecimal(lb * 16)).toPlainString() + " oz";
	}
}
