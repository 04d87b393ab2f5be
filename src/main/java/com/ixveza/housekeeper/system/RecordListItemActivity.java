/*
 * Shows one saved measurement record on a detail screen, either as body-composition values or, on
 * the kitchen path, as nutrient values. creatIntent packs a user and a record as extras. onCreate
 * reads them back, picks a layout from the record's scale type, binds the status views through
 * ButterKnife and then looks up the remaining views in initResourceRefs. creatView then fills in
 * values and titles according to the user's unit, and countBodyParam writes the status
 * descriptions. The order matters: the layout must be set before any view lookup, and every lookup
 * must happen before creatView runs.
 */
package com.ixveza.housekeeper.system;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.Records;
import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.service.ExitApplication;
import com.ixveza.housekeeper.util.MoveView;
import com.ixveza.housekeeper.util.UtilTooth;
import com.ixveza.housekeeper.view.MyTextView4;

import java.io.Serializable;

public class RecordListItemActivity extends Activity implements OnClickListener {

    //data
    private Records record = null;

    //ui
    @Bind(R.id.tvdetail_weight_status)
    TextView tvdetail_weight_status;
    @Bind(R.id.tvdetail_bone_status)
    TextView tvdetail_bone_status;
    @Bind(R.id.tvdetail_bodyfat_status)
    TextView tvdetail_bodyfat_status;
    @Bind(R.id.tvdetail_muscle_status)
    TextView tvdetail_muscle_status;
    @Bind(R.id.tvdetail_bodywater_status)
    TextView tvdetail_bodywater_status;
    @Bind(R.id.tvdetail_visceral_status)
    TextView tvdetail_visceral_status;
    @Bind(R.id.tvdetail_bmi_status)
    TextView tvdetail_bmi_status;
    @Bind(R.id.tvdetail_bmr_status)
    TextView tvdetail_bmr_status;
    @Bind(R.id.tvdetail_phsicalage_status)
    TextView tvdetail_phsicalage_status;

    /**
     * These views are looked up by hand in initResourceRefs. Some ids may be absent from a given
     * layout, which is why creatView null-checks several of them before writing.
     */
    TextView tvdetail_weight_title;
    TextView tvdetail_bone_title = null;
    MyTextView4 tvdetail_weight = null;
    TextView tvdetail_bone = null;
    TextView tvdetail_bodyfat = null;
    TextView tvdetail_muscle = null;
    TextView tvdetail_bodywater = null;
    TextView tvdetail_visceral = null;
    TextView tvdetail_bmi = null;
    TextView tvdetail_bmr = null;
    TextView tvdetail_phsicalage = null;
    TextView tvdetail_bodyfat_title = null;
    TextView tvdetail_muscle_title;
    TextView tvdetail_bodywater_title = null;
    TextView tvdetail_visceral_title = null;
    TextView tvdetail_bmi_title = null;
    TextView tvdetail_bmr_title = null;
    TextView tvdetail_phsicalage_title = null;
    TextView tv_name_title = null;
    private TableRow row_phsicalage = null;
    ImageView chaImage = null;
    /**
     * The user whose unit, sex, height and age control how values are formatted and which status
     * texts are chosen.
     */
    protected UserModel user = null;

    /**
     * Both extras are read back with getSerializableExtra, so they must be Serializable. A null
     * user is allowed, because onCreate falls back to the globally stored current user.
     */
    public static Intent creatIntent(Context packageContext, UserModel user, Records record) {
        Intent intent = new Intent(packageContext, RecordListItemActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("record", record);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; once content has been added,
        // Android rejects these calls.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Serializable serializableUser = getIntent().getSerializableExtra("user");
        if (serializableUser == null) {
            this.user = UtilConstants.CURRENT_USER;
        } else {
            this.user = (UserModel) serializableUser;
        }

        // With no record there is nothing to show, so the activity returns before setContentView
        // and none of the view code runs.
        Serializable serializable = getIntent().getSerializableExtra("record");
        if (serializable == null) {
            Toast.makeText(this, getString(R.string.choice_a_user), Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            this.record = (Records) serializable;
        }

        // Baby and bathroom scales share one layout, kitchen scales get their own, and everything
        // else uses the default. Calling equals on the constant lets a null scale type fall
        // through to the default layout.
        if ((UtilConstants.BABY_SCALE.equals(record.getScaleType()))
                || (UtilConstants.BATHROOM_SCALE.equals(record.getScaleType()))) {
            setContentView(R.layout.activity_detaillistitem2);
        } else if (UtilConstants.KITCHEN_SCALE.equals(record.getScaleType())) {
            setContentView(R.layout.activity_detaillistitem_kitchen);
        } else {
            setContentView(R.layout.activity_detaillistitem);
        }

        // The binding searches the view hierarchy that setContentView just created, so it has to
        // come after the layout is chosen.
        ButterKnife.bind(this);

        initResourceRefs();

        creatView(record);
    }

    /**
     * 初始化资源
     */
    private void initResourceRefs() {
        this.chaImage = (ImageView) this.findViewById(R.id.cha_imageview);
        this.tvdetail_weight_title = (TextView) this.findViewById(R.id.tvdetail_weight_title);
        this.tvdetail_weight = (MyTextView4) this.findViewById(R.id.tvdetail_weight);
        this.tvdetail_bmr = (TextView) this.findViewById(R.id.tvdetail_bmr);
        this.tvdetail_bmr_title = (TextView) this.findViewById(R.id.tvdetail_bmr_title);
        this.tvdetail_bone = (TextView) this.findViewById(R.id.tvdetail_bone);
        this.tvdetail_bodyfat = (TextView) this.findViewById(R.id.tvdetail_bodyfat);
        this.tvdetail_bodyfat_title = (TextView) this.findViewById(R.id.tvdetail_bodyfat_title);
        this.tvdetail_muscle = (TextView) this.findViewById(R.id.tvdetail_muscle);
        this.tvdetail_phsicalage = (TextView) this
                .findViewById(R.id.tvdetail_phsicalage);
        this.tvdetail_phsicalage_title = (TextView) this
                .findViewById(R.id.tvdetail_phsicalage_title);
        this.row_phsicalage = (TableRow) this.findViewById(R.id.row_phsicalage);
        this.tvdetail_bone_title = (TextView) this
                .findViewById(R.id.tvdetail_bone_title);
        this.tvdetail_muscle_title = (TextView) this
                .findViewById(R.id.tvdetail_muscle_title);
        this.tvdetail_bodywater = (TextView) this
                .findViewById(R.id.tvdetail_bodywater);
        this.tvdetail_bodywater_title = (TextView) this
                .findViewById(R.id.tvdetail_bodywater_title);
        this.tvdetail_visceral = (TextView) this
                .findViewById(R.id.tvdetail_visceral);
        this.tvdetail_visceral_title = (TextView) this
                .findViewById(R.id.tvdetail_visceral_title);
        this.tvdetail_bmi = (TextView) this.findViewById(R.id.tvdetail_bmi);
        this.tvdetail_bmi_title = (TextView) this
                .findViewById(R.id.tvdetail_bmi_title);
        this.tv_name_title = (TextView) this.findViewById(R.id.tv_name_title);

        // Tapping the close image ends the activity. Each layout must therefore contain
        // cha_imageview, or this call fails on a null view.
        chaImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both paths fill the same rows, but the kitchen path relabels them as nutrient fields while
     * the other path shows body composition. countBodyParam runs after either path.
     */
    public void creatView(Records record) {
        // 判断类型，如果是厨房秤就是营养素的显示。
        if (record != null) {
            // The path is chosen by the global current scale, not by the record's scale type that
            // picked the layout in onCreate.
            if ((UtilConstants.KITCHEN_SCALE.equals(UtilConstants.CURRENT_SCALE))) {
                tv_name_title.setText(record.getRphoto());
                if (null != this.user) {
                    // On the kitchen path, a jin user gets the record weight doubled before
                    // kgToLBoz converts it; for example, 1.5 is passed as 3.0. Any other unit uses
                    // the lb:oz title on the unconverted weight, and no user at all shows grams
                    // with two decimals.
                    if (user.getDanwei().equals(UtilConstants.UNIT_JIN)) {
                        tvdetail_weight_title.setText(getText(
                                R.string.WeightJin_cloun).toString());
                        if (this.tvdetail_weight != null) {
                            this.tvdetail_weight.setTexts(UtilTooth
                                    .kgToLBoz(record.getRweight() * 2)
                                    + "", null);
                        }
                    } else {
                        tvdetail_weight_title.setText(getText(
                                R.string.Weightlboz_cloun).toString());
                        if (this.tvdetail_weight != null) {
                            this.tvdetail_weight.setTexts(UtilTooth
                                    .kgToLBoz(record.getRweight())
                                    + "", null);
                        }
                    }
                } else {
                    tvdetail_weight_title.setText(getText(
                            R.string.Weightg_cloun).toString());
                    if (this.tvdetail_weight != null) {
                        this.tvdetail_weight.setTexts(UtilTooth
                                .keep2Point(record.getRweight()) + "", null);
                    }
                }
                // The body rows are reused for nutrients. The bone row shows energy from
                // getRbodywater, the body-fat row shows protein from getRbodyfat, and the muscle
                // row shows lipid from getRbone. The body-water row shows calcium from getRmuscle,
                // the visceral row shows fiber, the BMI row shows cholesterol, the BMR row shows
                // vitamin, and the physical-age row shows carbohydrate from getBodyAge.
                tvdetail_bone_title.setText(getText(R.string.energ_cloun).toString());
                tvdetail_bone.setText(UtilTooth.keep2Point(record.getRbodywater()) + "");
                tvdetail_bodyfat_title.setText(getText(
                        R.string.Proteing_cloun).toString());
                if (this.tvdetail_bodyfat != null) {
                    this.tvdetail_bodyfat.setText(UtilTooth.keep2Point(record
                            .getRbodyfat()) + "");
                }
                tvdetail_muscle_title.setText(getText(
                        R.string.Lipidg_cloun).toString());
                tvdetail_muscle.setText(UtilTooth.keep2Point(record.getRbone()) + "");
                tvdetail_bodywater_title.setText(getText(
                        R.string.Calciumg_cloun).toString());
                if (this.tvdetail_bodywater != null) {
                    this.tvdetail_bodywater.setText(UtilTooth
                            .keep2Point(record.getRmuscle()) + "");
                }
                tvdetail_visceral_title.setText(getText(
                        R.string.Fiberg_cloun).toString());
                if (this.tvdetail_visceral != null) {
                    this.tvdetail_visceral.setText(UtilTooth
                            .keep2Point(record.getRvisceralfat()) + "");
                }
                tvdetail_bmi_title.setText(getText(
                        R.string.Cholesterolg_cloun).toString());
                if (this.tvdetail_bmi != null) {
                    this.tvdetail_bmi.setText(UtilTooth.keep2Point(record
                            .getRbmi()) + "");
                }
                tvdetail_bmr_title.setText(getText(
                        R.string.Vitaming_cloun).toString());
                if (this.tvdetail_bmr != null) {
                    this.tvdetail_bmr.setText(UtilTooth.keep2Point(record
                            .getRbmr()) + "");
                }
                tvdetail_phsicalage_title.setText(getText(
                        R.string.Carbohydrateg_cloun).toString());
                tvdetail_phsicalage.setText(UtilTooth
                        .keep2Point(record.getBodyAge()) + "");
            } else {
                // Without a user the values are shown in kilograms.
                tv_name_title.setText("");
                // Kilograms are used for UNIT_KG, for a missing user, and for any unit other than
                // jin. The jin case doubles the weight before keeping one decimal, so 60.0 becomes
                // 120.0.
                if (null != user && user.getDanwei().equals(UtilConstants.UNIT_KG)) {
                    tvdetail_weight_title.setText(getText(
                            R.string.Weightkg_cloun).toString());
                    if (this.tvdetail_weight != null) {
                        this.tvdetail_weight.setTexts(UtilTooth.keep1Point(record
                                .getRweight()), null);
                    }
                } else if (null != user && user.getDanwei().equals(UtilConstants.UNIT_JIN)) {
                    tvdetail_weight_title.setText(getText(
                            R.string.WeightJin_cloun).toString());
                    if (this.tvdetail_weight != null) {
                        this.tvdetail_weight.setTexts(UtilTooth.keep1Point(record
                                .getRweight() * 2), null);
                    }
                } else {
                    tvdetail_weight_title.setText(getText(
                            R.string.Weightkg_cloun).toString());
                    if (this.tvdetail_weight != null) {
                        this.tvdetail_weight.setTexts(UtilTooth.keep1Point(record
                                .getRweight()), null);
                    }
                }
                // Bone and muscle follow the same three-way choice as weight, but the jin case
                // converts through kgTojin instead of doubling the value.
                if (null != user && user.getDanwei().equals(UtilConstants.UNIT_KG)) {
                    tvdetail_bone_title.setText(getText(R.string.bonekg_cloun)
                            .toString());
                    tvdetail_muscle_title.setText(getText(
                            R.string.musclekg_cloun).toString());
                    tvdetail_bone.setText(UtilTooth.keep1Point(record.getRbone()) + "");
                    tvdetail_muscle.setText(UtilTooth.keep1Point(record.getRmuscle()) + "");
                } else if (null != user && user.getDanwei().equals(UtilConstants.UNIT_JIN)) {
                    tvdetail_bone_title
                            .setText(getText(R.string.boneJin_cloun).toString());
                    tvdetail_muscle_title.setText(getText(
                            R.string.musclestjin_cloun).toString());
                    tvdetail_bone.setText(UtilTooth.kgTojin(record.getRbone())
                            + "");
                    tvdetail_muscle.setText(UtilTooth.kgTojin(record.getRmuscle())
                            + "");
                } else {
                    tvdetail_bone_title.setText(getText(R.string.bonekg_cloun)
                            .toString());
                    tvdetail_muscle_title.setText(getText(
                            R.string.musclekg_cloun).toString());
                    tvdetail_bone.setText(UtilTooth.keep1Point(record.getRbone()) + "");
                    tvdetail_muscle.setText(UtilTooth.keep1Point(record.getRmuscle()) + "");
                }
                // A body age of zero or less hides the whole physical-age row instead of showing
                // the number.
                if (record.getBodyAge() > 0) {
                    tvdetail_phsicalage.setText(UtilTooth.keep0Point(record
                            .getBodyAge()));
                } else {
                    row_phsicalage.setVisibility(View.GONE);
                }
                // BMR, body fat, body water and visceral fat are shown exactly as stored, through
                // string concatenation and without rounding; only BMI is cut to one decimal.
                if (this.tvdetail_bmr != null) {
                    this.tvdetail_bmr.setText(record.getRbmr() + "");
                }
                if (this.tvdetail_bodyfat != null) {
                    this.tvdetail_bodyfat.setText(record.getRbodyfat() + "");
                }
                if (this.tvdetail_bodywater != null) {
                    this.tvdetail_bodywater.setText(record.getRbodywater() + "");
                }
                if (this.tvdetail_visceral != null) {
                    this.tvdetail_visceral.setText(record.getRvisceralfat() + "");
                }
                if (this.tvdetail_bmi != null) {
                    String muBMI = UtilTooth.keep1Point(record.getRbmi()) ;
                    this.tvdetail_bmi.setText(muBMI + "");
                }
            }

            // This runs on the kitchen path as well, so the status texts are still computed from
            // the record's body fields there.
            countBodyParam(record, user);
        }
    }

    /**
     * If either the record or the user is null, this returns without writing anything, and the
     * status views keep whatever text the layout gave them.
     */
    private void countBodyParam(Records record, UserModel user) {
        //计算PM，BMI出状态说明
        if (record == null || user == null)
            return;
        String sex = user.getSex();
        // An empty sex or the literal text "null" defaults to "1". Any other value that is not a
        // number makes parseInt throw.
        if (TextUtils.isEmpty(sex) || "null".equalsIgnoreCase(sex)) {
            sex = "1";
        }
        int gender = Integer.parseInt(sex);

        this.tvdetail_weight_status.setText(MoveView.weightString(gender, user.getBheigth(), record.getRweight()));

        this.tvdetail_bodywater_status.setText(MoveView.moistureString(gender, record.getRbodywater()));

        this.tvdetail_bodyfat_status.setText(MoveView.bftString(gender, user.getAgeYear(), record.getRbodyfat()));

        this.tvdetail_bone_status.setText(MoveView.boneString(record.getRbone()));

        // BMI is worked out again from weight and height rather than taken from the record's
        // stored value. Height is divided by 100, so 170 becomes 1.7, and the result is rounded
        // with myround before it is turned into a description.
        float m = UtilTooth.countBMI2(record.getRweight(), ((float) user.getBheigth()) / 100);
        float bmi = UtilTooth.myround(m);
        this.tvdetail_bmi_status.setText(MoveView.bmiString(bmi));

        this.tvdetail_visceral_status.setText(MoveView.visceralFatString(record.getRvisceralfat()));

        this.tvdetail_bmr_status.setText(MoveView.bmrString(gender, user.getAgeYear(), record.getRweight(), record.getRbmr()));

        // Muscle is passed through keep1Point3 before muscleString compares it against the user's
        // sex and height.
        float muscal = UtilTooth.keep1Point3(record.getRmuscle());
        this.tvdetail_muscle_status.setText(MoveView.muscleString(gender, user.getBheigth(), muscal));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the screen and consumes the event; repeated events from a
        // held key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (UtilConstants.serveIntent != null) {
                stopService(UtilConstants.serveIntent);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
            if (LoadingActivity.mainActivty != null) {
                LoadingActivity.mainActivty.finish();
            }
            this.finish();
            ExitApplication.getInstance().exit(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the nine bound status fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
