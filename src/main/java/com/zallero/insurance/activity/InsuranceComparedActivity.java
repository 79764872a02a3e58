/*
 * Shows two insurance products side by side for comparison. The first product may arrive in the
 * "entity" extra and fills the left column at once. The add buttons open
 * AddInsuranceComparedActivity with request code 100 and pass the ids already chosen; its result
 * carries both products, under "entity0" and "entity1", and repaints both columns. The compare
 * button stays unclickable until such a result arrives, then opens InsuranceComparedInfoActivity
 * with the two products as "entity1" and "entity2".
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.presenter.InsurancePresenter;

//对比
public class InsuranceComparedActivity extends XActivity<InsurancePresenter> {

    /**
     * Opens the detailed comparison; it stays unclickable until a result with a second product is
     * received.
     */
    private Button compareButton;

    /**
     * The second product, set only from the picker's result.
     */
    private InsuranceEntity compareEntity;
    /**
     * The first product, taken from the launching intent and later replaced by the picker's
     * "entity0".
     */
    private InsuranceEntity entity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare;
    }

    @Override
    public InsurancePresenter newP() {
        return null;
    }
    @Override
    public void bindView() {
        entity = (InsuranceEntity) getIntent().getSerializableExtra("entity");

        compareButton = findViewById(R.id.button);

        // This button sends the ids of both chosen products, as "checkedID" and "checkedID2", each
        // only when that product is set; the other two add buttons send only the first id.
        findViewById(R.id.addCompareInsuranceF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, AddInsuranceComparedActivity.class);
                if (entity != null) {
                    intent.putExtra("checkedID", entity.getId() + "");
                }if (compareEntity != null) {
                    intent.putExtra("checkedID2", compareEntity.getId() + "");
                }
                startActivityForResult(intent, 100);
            }
        });


        findViewById(R.id.addCompareInsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, AddInsuranceComparedActivity.class);
                if (entity != null) {
                    intent.putExtra("checkedID", entity.getId() + "");
                }
                startActivityForResult(intent, 100);
            }
        });

        // When a first product is present, the left column is filled and its add placeholder is
        // hidden.
        if (entity != null) {
            initEntity(entity);
            findViewById(R.id.addCompareInsuranceOne).setVisibility(View.GONE);
        }

        findViewById(R.id.addCompareInsuranceOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, AddInsuranceComparedActivity.class);
                if (entity != null) {
                    intent.putExtra("checkedID", entity.getId() + "");
                }
                startActivityForResult(intent, 100);
            }
        });


        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceComparedActivity.this, InsuranceComparedInfoActivity.class);
                intent.putExtra("entity1", entity);
                intent.putExtra("entity2", compareEntity);
                startActivity(intent);
            }
        });

        // setOnClickListener makes a view clickable, so this call must come after the listener is
        // set, or the button would start out clickable.
        compareButton.setClickable(false);

    }
    /**
     * Fills the left column: it hides the add placeholder, sets the name, insurer and minimum
     * premium, and rebuilds the feature list.
     */
    public void initEntity(InsuranceEntity entity) {
        findViewById(R.id.addCompareInsuranceOne).setVisibility(View.GONE);
        setText(R.id.title, entity.getInsName());
        setText(R.id.typeName, entity.getShortInsurerName());
        setText(R.id.money, entity.getMiniPrem());

        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        // Clearing the list first keeps repeated calls from stacking rows.
        linearLayout.removeAllViews();
        for (int i = 0; i < entity.getProdSup().size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.tiem_insurance_item, null, false);
            TextView textView0 = inflate.findViewById(R.id.nameOne);
            TextView textView1 = inflate.findViewById(R.id.nameTwo);
            // Each feature string is split on "#": "A#B" puts "A" in nameOne and "B" in nameTwo,
            // while "A" or "A#B#C" fill only nameOne with "A", because the second part is shown
            // only when there are exactly two parts.
            textView0.setText(entity.getProdSup().get(i).split("#")[0]);
            if (entity.getProdSup().get(i).split("#").length == 2) {
                textView1.setText(entity.getProdSup().get(i).split("#")[1]);
            }
            linearLayout.addView(inflate);
        }
    }

    /**
     * Works like initEntity but for the right column, using the "Two" ids and hiding the
     * addCompareInsurance placeholder.
     */
    public void initEntityTwo(InsuranceEntity entity) {
        findViewById(R.id.addCompareInsurance).setVisibility(View.GONE);
        setText(R.id.titleTwo, entity.getInsName());
        setText(R.id.typeNameTwo, entity.getShortInsurerName());
        setText(R.id.moneyTwo, entity.getMiniPrem());

        LinearLayout linearLayout = findViewById(R.id.linearLayoutTwo);
        linearLayout.removeAllViews();
        for (int i = 0; i < entity.getProdSup().size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.tiem_insurance_item, null, false);
            TextView textView0 = inflate.findViewById(R.id.nameOne);
            TextView textView1 = inflate.findViewById(R.id.nameTwo);
            textView0.setText(entity.getProdSup().get(i).split("#")[0]);
            if (entity.getProdSup().get(i).split("#").length == 2) {
                textView1.setText(entity.getProdSup().get(i).split("#")[1]);
            }
            linearLayout.addView(inflate);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 is used; a cancelled picker leaves both columns
        // as they were.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            compareEntity = (InsuranceEntity) data.getSerializableExtra("entity1");
            compareButton.setClickable(true);
            initEntityTwo(compareEntity);
            compareButton.setClickable(true);
            // The first product is replaced by the one the picker returns, so both columns show
            // its result.
            entity = (InsuranceEntity) data.getSerializableExtra("entity0");
            initEntity(entity);
        }
    }

    public void setImageUrl(int id, String url) {
        ImageView imageView = findViewById(id);
    }

    /**
     * Sets the text of the TextView found by id in the content layout; an id not in the layout
     * gives null and a NullPointerException.
     */
    public void setText(int id, String text) {
        TextView textView = findViewById(id);
        textView.setText(text);
    }

}
