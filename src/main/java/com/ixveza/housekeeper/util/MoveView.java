/*
 * Turns body measurements into status labels by comparing them with fixed thresholds. Some
 * thresholds depend on gender, age or height, and any gender other than 1 gets the female values.
 * Several checks go through band, which returns "偏低" below the lower bound, "标准" up to and
 * including the upper bound, and the caller's word above it.
 */
package com.ixveza.housekeeper.util;

/**
 * 各项指标的状态说明，gender为1是男
 */
public class MoveView {

	/**
	 * The lower bounds are exclusive: BMI 18.5 is already "标准", and BMI 24 is already "偏胖".
	 */
	public static String bmiString(float bmi) {
		if (bmi < 18.5f) {
			return "偏瘦";
		} else if (bmi < 24) {
			return "标准";
		} else if (bmi < 28) {
			return "偏胖";
		}
		return "肥胖";
	}

	/**
	 * 标准体重：男(身高-80)*0.7，女(身高-70)*0.6
	 */
	public static float standardWeight(int gender, int height) {
		// For a woman 160 cm tall: (160-70)*0.6 = 54.
		return gender == 1 ? (height - 80) * 0.7f : (height - 70) * 0.6f;
	}

	public static String weightString(int gender, int height, float weight) {
		float standard = standardWeight(gender, height);
		// With a standard of 63: below 56.7 is thin, up to 69.3 is standard, up to 75.6 is the
		// third label, and anything above is the last.
		if (weight < standard * 0.9f) {
			return "偏瘦";
		} else if (weight <= standard * 1.1f) {
			return "标准";
		} else if (weight <= standard * 1.2f) {
			return "偏胖";
		}
		return "肥胖";
	}

	public static String bftString(int gender, int age, float fat) {
		float low, high;
		if (gender == 1) {
			// The age bands are under 40, 40 to 59, and 60 and over. A 45-year-old man gets
			// 11..22, so a fat value of 25 lands within high+5 and gets the third label.
			low = age < 40 ? 8 : age < 60 ? 11 : 13;
			high = age < 40 ? 20 : age < 60 ? 22 : 25;
		} else {
			low = age < 40 ? 21 : age < 60 ? 23 : 24;
			high = age < 40 ? 33 : age < 60 ? 34 : 36;
		}
		if (fat < low) {
			return "偏瘦";
		} else if (fat <= high) {
			return "标准";
		} else if (fat <= high + 5) {
			return "偏胖";
		}
		return "肥胖";
	}

	public static String moistureString(int gender, float water) {
		// Men are standard from 55 to 65 and women from 45 to 60, with both ends inclusive.
		return band(water, gender == 1 ? 55 : 45, gender == 1 ? 65 : 60, "偏高");
	}

	public static String muscleString(int gender, int height, float muscle) {
		if (gender == 1) {
			// Men use height bands under 160, 160 to 170, and over 170. Women use under 150, 150
			// to 160, and over 160.
			if (height < 160) {
				return band(muscle, 38.5f, 46.5f, "优");
			} else if (height <= 170) {
				return band(muscle, 44.0f, 52.4f, "优");
			}
			return band(muscle, 49.4f, 59.4f, "优");
		}
		if (height < 150) {
			return band(muscle, 29.1f, 34.7f, "优");
		} else if (height <= 160) {
			return band(muscle, 32.9f, 37.5f, "优");
		}
		return band(muscle, 36.5f, 42.5f, "优");
	}

	public static String boneString(float bone) {
		return band(bone, 2.5f, 3.5f, "偏高");
	}

	public static String visceralFatString(float visceral) {
		// Both bounds are inclusive: 9 is standard and 14 is still "偏高".
		if (visceral <= 9) {
			return "标准";
		} else if (visceral <= 14) {
			return "偏高";
		}
		return "过高";
	}

	public static String bmrString(int gender, int age, float weight, float bmr) {
		float factor;
		if (gender == 1) {
			factor = age < 30 ? 24.0f : age < 50 ? 22.3f : 21.5f;
		} else {
			factor = age < 30 ? 23.6f : age < 50 ? 21.7f : 20.7f;
		}
		// The needed value is weight times an age factor. A 25-year-old man of 70 kg needs 70*24 =
		// 1680.
		return bmr >= weight * factor ? "达标" : "偏低";
	}

	private static String band(float value, float low, float high, String above) {
		if (value < low) {
			return "偏低";
		} else if (value <= high) {
			return "标准";
		}
		return above;
	}
}
