/*
 * Checks the static rounding, unit and band helpers the screens rely on, at the values where their
 * results change. It runs as plain JUnit with no Android runtime. In each band helper the first
 * argument 1 is male and 0 is female.
 */
package com.ixveza.housekeeper;

import static org.junit.Assert.assertEquals;

import com.ixveza.housekeeper.util.MoveView;
import com.ixveza.housekeeper.util.UtilTooth;

import org.junit.Test;

/** The unit conversions and the status rules the screens show, at their edges. */
public class RulesTest {

    @Test
    public void roundsHalfUpAndConvertsUnits() {
        // 1.005f is stored just below 1.005, yet it still rounds half up to 1.01.
        assertEquals("1.01", UtilTooth.keep2Point(1.005f));
        assertEquals("0.3", UtilTooth.keep1Point(0.25f));
        assertEquals("3", UtilTooth.keep0Point(2.5f));
        // 70 / 1.75² = 22.857, rounded to 22.9. A zero height gives 0 instead of a division
        // result.
        assertEquals(22.9f, UtilTooth.myround(UtilTooth.countBMI2(70, 1.75f)), 0);
        assertEquals(0f, UtilTooth.countBMI2(70, 0), 0);
        // 10 lb = 4.536 kg, or 9.07 jin. 50 kg = 110.23 lb. 1 kg = 2.2046 lb, and 0.2046 × 16 =
        // 3.27 oz.
        assertEquals("4.5", UtilTooth.lbToKg(10));
        assertEquals("9.1", UtilTooth.lbTojin(10));
        assertEquals("110.2", UtilTooth.kgToLB(50));
        assertEquals("100.0", UtilTooth.kgTojin(50));
        assertEquals("25.0", UtilTooth.jinToKg(50));
        assertEquals("110.2", UtilTooth.jinToLB(100));
        assertEquals("2 lb 3.3 oz", UtilTooth.kgToLBoz(1));
    }

    @Test
    public void bmiAndWeightBands() {
        // Each band's lower edge belongs to it: 18.5 is standard, 24 is overweight, 28 is obese.
        assertEquals("偏瘦", MoveView.bmiString(18.4f));
        assertEquals("标准", MoveView.bmiString(18.5f));
        assertEquals("偏胖", MoveView.bmiString(24f));
        assertEquals("肥胖", MoveView.bmiString(28f));
        // male 170 cm: standard 63 kg, female 160 cm: standard 54 kg
        assertEquals("偏瘦", MoveView.weightString(1, 170, 56.6f));
        assertEquals("标准", MoveView.weightString(1, 170, 69.3f));
        assertEquals("偏胖", MoveView.weightString(1, 170, 75.6f));
        assertEquals("肥胖", MoveView.weightString(1, 170, 75.7f));
        assertEquals("标准", MoveView.weightString(0, 160, 54f));
        // 60 kg is above 110% of 54 (59.4).
        assertEquals("偏胖", MoveView.weightString(0, 160, 60f));
    }

    @Test
    public void bodyFatBandsFollowSexAndAge() {
        // For men under 40, 8 is the lean edge and 25 the top of overweight. At 40 the lean edge
        // rises past 10.9.
        assertEquals("偏瘦", MoveView.bftString(1, 39, 7.9f));
        assertEquals("标准", MoveView.bftString(1, 39, 20f));
        assertEquals("偏胖", MoveView.bftString(1, 39, 25f));
        assertEquals("肥胖", MoveView.bftString(1, 39, 25.1f));
        assertEquals("偏瘦", MoveView.bftString(1, 40, 10.9f));
        assertEquals("标准", MoveView.bftString(1, 60, 25f));
        // Women's edges differ from men's and also shift with age: 34.1 is overweight at 59, while
        // 36 is standard at 60.
        assertEquals("偏瘦", MoveView.bftString(0, 30, 20.9f));
        assertEquals("偏胖", MoveView.bftString(0, 59, 34.1f));
        assertEquals("标准", MoveView.bftString(0, 60, 36f));
    }

    @Test
    public void waterMuscleBoneVisceralAndBmrBands() {
        assertEquals("偏低", MoveView.moistureString(1, 54.9f));
        assertEquals("标准", MoveView.moistureString(1, 65f));
        assertEquals("偏高", MoveView.moistureString(0, 60.1f));
        // Muscle bands depend on sex and height, so the same band edge is checked at heights
        // either side of each step.
        assertEquals("偏低", MoveView.muscleString(1, 159, 38.4f));
        assertEquals("标准", MoveView.muscleString(1, 170, 52.4f));
        assertEquals("优", MoveView.muscleString(1, 171, 59.5f));
        assertEquals("标准", MoveView.muscleString(0, 149, 34.7f));
        assertEquals("偏低", MoveView.muscleString(0, 160, 32.8f));
        assertEquals("优", MoveView.muscleString(0, 161, 42.6f));
        assertEquals("偏低", MoveView.boneString(2.4f));
        assertEquals("标准", MoveView.boneString(3.5f));
        assertEquals("偏高", MoveView.boneString(3.6f));
        // Visceral fat 9 is standard, 14 high, 15 too high.
        assertEquals("标准", MoveView.visceralFatString(9));
        assertEquals("偏高", MoveView.visceralFatString(14));
        assertEquals("过高", MoveView.visceralFatString(15));
        // 60 kg: male under 30 needs 1440 kcal, female 50+ needs 1242 kcal
        assertEquals("达标", MoveView.bmrString(1, 29, 60, 1440));
        assertEquals("偏低", MoveView.bmrString(1, 29, 60, 1439));
        assertEquals("达标", MoveView.bmrString(0, 50, 60, 1242));
        // At 49 a woman's need for 60 kg is above 1300.
        assertEquals("偏低", MoveView.bmrString(0, 49, 60, 1300));
    }
}
