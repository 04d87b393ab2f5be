/*
 * Shows a weight ruler and a BMI ruler on top of the body-fat home screen. showRecord first lets
 * the parent fill its own views. It then works out the standard-weight band from gender and
 * height, writes the ruler labels and the target weight, and, when a record exists, moves an arrow
 * and a face along each ruler and colours each face by status. The weight face colour is read from
 * the status text the parent wrote into weithStatus, so the super call has to run first.
 */
package com.ixveza.housekeeper.system;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.entity.Records;
import com.ixveza.housekeeper.util.MoveView;
import com.ixveza.housekeeper.util.UtilTooth;

/**
 * 体重秤首页：体重与BMI标尺
 */
public class BodyScaleNewActivity extends BodyFatNewActivity {
    ImageView face_img_weight;
    LinearLayout face_img_weight_ll;
    TextView weight_critical_point1;
    TextView weight_critical_point2;
    TextView biaoz;
    TextView weightIndex;
    ImageView weight_jiantou;
    ImageView face_img_bmi;
    LinearLayout face_img_bmi_ll;
    TextView bmi_critical_point1;
    TextView bmi_critical_point2;
    TextView bmi_critical_point3;
    TextView bmi_biaoz;
    TextView bmiIndex;
    View status_bar_bmi;
    ImageView bmi_jiantou;
    TextView targetTx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_scale_new;
    }

    @Override
    protected void showRecord(Records record) {
        super.showRecord(record);
        // 标准体重的±10%为标准范围，标尺分为偏瘦、标准、偏胖三段
        float standard = MoveView.standardWeight(gender(), user.getBheigth());
        // The standard band is ±10% of the standard weight. For a man 170 cm tall the standard is
        // (170-80)*0.7 = 63, which gives low 56.7 and high 69.3.
        float low = standard * 0.9f, high = standard * 1.1f;
        weight_critical_point1.setText(inUnit(low));
        weight_critical_point2.setText(inUnit(high));
        biaoz.setText(inUnit(standard));
        bmi_critical_point1.setText("18.5");
        bmi_critical_point2.setText("24");
        bmi_critical_point3.setText("28");
        targetTx.setText(inUnit(user.getTargweight()) + user.getDanwei());
        // With no record only the fixed labels change. The values show "--", while the arrows and
        // faces are not moved and keep whatever translation they already had.
        if (record == null) {
            weightIndex.setText("--");
            bmiIndex.setText("--");
            bmi_biaoz.setText("--");
            return;
        }
        float weight = record.getRweight();
        weightIndex.setText(inUnit(weight));
        // The colour comes from the text the parent's showRecord put into weithStatus, not from a
        // value computed here.
        face_img_weight.setBackgroundColor(statusColor(weithStatus.getText().toString()));
        // The ruler runs one band-width beyond each edge of the band. With low 56.7 and high 69.3
        // it spans 44.1 to 81.9, so the standard band fills the middle third of the ruler.
        place(weight, 2 * low - high, 2 * high - low, weight_jiantou, face_img_weight_ll);
        float bmi = record.getRbmi();
        bmiIndex.setText(UtilTooth.keep1Point(bmi));
        bmi_biaoz.setText(MoveView.bmiString(bmi));
        face_img_bmi.setBackgroundColor(statusColor(MoveView.bmiString(bmi)));
        // The BMI ruler is fixed at 13 to 33. A BMI of 22 gives a ratio of (22-13)/20 = 0.45.
        place(bmi, 13, 33, bmi_jiantou, face_img_bmi_ll);
    }

    /**
     * 表情颜色：偏瘦蓝、标准绿、偏胖橙、肥胖红
     */
    private static int statusColor(String status) {
        // Any other string, including the fourth label or unexpected text, falls through to red.
        if ("偏瘦".equals(status)) {
            return Color.rgb(33, 150, 243);
        } else if ("标准".equals(status)) {
            return Color.rgb(76, 175, 80);
        } else if ("偏胖".equals(status)) {
            return Color.rgb(255, 152, 0);
        }
        return Color.rgb(244, 67, 54);
    }

    /**
     * 按数值在标尺上的位置移动箭头和表情
     */
    private void place(float value, float min, float max, View... views) {
        // The ratio is clamped to 0..1, so values off the ruler stop at its ends. The travel width
        // is 80% of the screen width, so on a 1080-pixel-wide screen a ratio of 0.45 shifts each
        // view by 0.45*864 = 388.8 px.
        float ratio = Math.max(0, Math.min(1, (value - min) / (max - min)));
        float width = getResources().getDisplayMetrics().widthPixels * 0.8f;
        for (View view : views) {
            view.setTranslationX(ratio * width);
        }
    }
}
