/*
 * Keeps three weight fields (pounds, jin and kilograms) in step: typing in one converts the value
 * into the other two with UtilTooth conversions. Focus listeners set one flag per field, and each
 * field's text watcher acts only while its own flag is true, writing the converted strings into
 * the other two fields. Emptying the edited field clears the other two. Text that Float.valueOf
 * cannot parse throws inside the watcher, where it is caught and printed, leaving the other fields
 * unchanged.
 */
package com.ixveza.housekeeper.system;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.util.UtilTooth;

/**
 * 磅查询
 */
public class PoundQueryActivity extends Activity {


    /**
     * Back control in the layout; tapping it closes this screen with finish().
     */
    private LinearLayout img_back;

    private EditText et_lb,et_jin,et_kg;
    // Only the focused field drives the conversion, so text set on the other fields does not feed back
    private boolean lb=false,kg=false,jin=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call here or in initView, otherwise the
        // lookups find no views.
        setContentView(R.layout.activity_pound_query);
        img_back = (LinearLayout) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {

        et_lb= (EditText) findViewById(R.id.et_lb);
        et_jin= (EditText) findViewById(R.id.et_jin);
        et_kg= (EditText) findViewById(R.id.et_kg);
        // The three focus listeners are the only writers of the lb, jin and kg flags: true while
        // the field has focus, false once focus leaves it.
        et_lb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("====et_lb光标===="+hasFocus);
                if (hasFocus){
                    lb=true;
                }else {
                    lb=false;
                }
            }
        });
        et_jin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("====et_jin光标===="+hasFocus);
                if (hasFocus){
                    jin=true;
                }else {
                    jin=false;
                }
            }
        });
        et_kg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("====et_kg光标===="+hasFocus);
                if (hasFocus){
                    kg=true;
                }else {
                    kg=false;
                }
            }
        });
        // Pounds uses the named watcher class; jin and kilograms use inline watchers built on the
        // same pattern.
        et_lb.addTextChangedListener(new MyTextWatch());
        et_jin.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                System.out.println("===et_jin===="+s);
            }

            public void afterTextChanged(Editable s) {
                try{
                    // Setting text on the other two fields fires their watchers too, but those
                    // fields are not focused, so their flags are false and they return without
                    // converting back.
                    if (jin){
                        String jinStr=et_jin.getText().toString().trim();
                        // Because of trim, a field holding only spaces counts as empty and clears
                        // the other two fields.
                        if (jinStr!=null&&jinStr.length()>0){
                            // Input such as "abc" makes Float.valueOf throw NumberFormatException,
                            // so neither converted value is written.
                            float jinValue= Float.valueOf(jinStr);
                            String newKg= UtilTooth.jinToKg(jinValue);
                            et_kg.setText(newKg);
                            String lb=UtilTooth.jinToLB(jinValue);
                            et_lb.setText(lb);
                        }else {
                            et_kg.setText("");
                            et_lb.setText("");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        });
        et_kg.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                System.out.println("===et_kg===="+s);
            }

            public void afterTextChanged(Editable s) {
                try{
                    if (kg){
                        // If the pounds field still held focus, clearing it here runs its focus
                        // listener, which sets lb to false before its text is replaced below.
                        et_lb.clearFocus();
                        String kgStr=et_kg.getText().toString().trim();
                        if (kgStr!=null&&kgStr.length()>0){
                            float kgValue= Float.valueOf(kgStr);
                            String newLb= UtilTooth.kgToLB(kgValue);
                            et_lb.setText(newLb);
                            String jin=UtilTooth.kgTojin(kgValue);
                            et_jin.setText(jin);
                        }else {
                            et_lb.setText("");
                            et_jin.setText("");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Watches the pounds field and fills kilograms and jin from it, with the same focus check and
     * empty-input rule as the other two watchers.
     */
    private class MyTextWatch  implements TextWatcher{

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            try{
                // Only acts while the pounds field has focus, so text written into it by the jin
                // or kilograms watcher is not converted back.
                if (lb){
                    String lbStr=et_lb.getText().toString().trim();
                    if (lbStr!=null&&lbStr.length()>0){
                        float lbValue= Float.valueOf(lbStr);
                        String newKg= UtilTooth.lbToKg(lbValue);
                        et_kg.setText(newKg);
                        String jin=UtilTooth.lbTojin(lbValue);
                        et_jin.setText(jin);
                    }else {
                        et_kg.setText("");
                        et_jin.setText("");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
