/*
 * Hosts a multi-select contact list and returns the chosen contacts to the Activity that launched
 * it. startContactSelectActivity passes a title, the preselected ids and the request code.
 * onCreateView reuses or creates the selection fragment, subscribes to its selection-size changes
 * and wires the bottom button. A tap on that button puts the current selection, or an empty list,
 * into the result under EXTRA_RESULT_CONTACT_SELECT and finishes the Activity.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.im.vt.R;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.forward.fragment.ContactOnlyMultipleSelectFragment;
import com.im.vt.ui.forward.fragment.FragmentwitchListener;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonBottomBtnLayout;

import java.util.ArrayList;

public class ContactMultipleSelectActivity extends BaseNavigationBarActivity implements FragmentwitchListener {


    public ContactOnlyMultipleSelectFragment selectFragment;

    public CommonBottomBtnLayout bottomBtnLayout;

    public int requestCode=-1;

    /**
     * requestCode is also stored in the extras, because startActivityForResult does not expose it
     * to the started Activity and setMyResult needs it.
     */
    public static void startContactSelectActivity(Activity activity, String title, ArrayList<String> idlist, int
            requestCode){
        Intent intent=new Intent(activity,ContactMultipleSelectActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("selectIDs", idlist);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public String getTips(int size){
        // With maxSelectNum at 10, a size of 11 gets the limit message and any size of 10 or less
        // gets an empty string.
        if(size>maxSelectNum){
            return getString(R.string.ait_who_see_max);
        }
        return "";
    }

    public int maxSelectNum=10;

    @Override
    public View onCreateView(Bundle bundle) {
        View rootview=getLayoutInflater().inflate(R.layout.activity_only_contact_select_multiple,null);
        requestCode=getIntent().getIntExtra("requestCode",-1);
        // After recreation the fragment manager restores the fragment into the container. Reusing
        // it avoids adding a second copy, so new arguments are built only on a fresh start.
        Object existing=getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if(existing instanceof ContactOnlyMultipleSelectFragment){
            selectFragment=(ContactOnlyMultipleSelectFragment)existing;
        }else{
        selectFragment=new ContactOnlyMultipleSelectFragment();
        ArrayList<String> idList=getIntent().getStringArrayListExtra("selectIDs");
        Bundle arg = new Bundle();
        // An empty or absent id list is left out of the bundle, so the fragment then sees no
        // selectIDs key at all.
        arg.putInt("organizationId", -1);
        if(idList!=null&&idList.size()>0 ){
            arg.putStringArrayList("selectIDs",idList);
        }
        selectFragment.setArguments(arg);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,selectFragment).commit();
        }
        bottomBtnLayout=rootview.findViewById(R.id.btnll);

        // This is set in both branches because a fragment restored after recreation is a new
        // instance that does not have this listener.
        selectFragment.setFragmentwitchListener(this);

        bottomBtnLayout.setBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<CommonListEntity> list=getActivitySelectedItems(ContactMultipleSelectActivity.this);
                if(list!=null&&list.size()>0){
                    ContactMultipleSelectActivity.this.setMyResult(list);
                }else{
                    ContactMultipleSelectActivity.this.setMyResult(new ArrayList());
                }
            }
        });
        return rootview;
    }
    @Override
    public void onMultipleSelectSizeChange(int size) {
        if(size>0) {
            // For 3 selected contacts the text is external_contact_num formatted with "3"; at 0
            // the text is cleared.
            bottomBtnLayout.setInfo(getResources().getString(R.string.external_contact_num,String.valueOf(size)));
        }else{
            bottomBtnLayout.setInfo("");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSingleItemClick(CommonListEntity item){

    }

    @Override
    public void onSwitch(int currentIndex) {

    }

    /**
     * Returns an empty list rather than null when no fragment exists, so callers can check size
     * directly.
     */
    private ArrayList<CommonListEntity> getSelectedItems(){
        if(selectFragment!=null){
            return selectFragment.getSelectedItems();
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * The result code is the requestCode read from the intent. If that extra was absent it stays
     * -1, which equals RESULT_OK.
     */
    public void setMyResult(ArrayList<CommonListEntity> list){
        Intent result=new Intent();
        result.putExtra(EXTRA_RESULT_CONTACT_SELECT,list);
        setResult(requestCode,result);
        finish();
    }

    public static final String EXTRA_RESULT_CONTACT_SELECT="extra_result_contact_select";

    @Override
    public boolean isShowHeader(){
        return false;
    }

    public static ArrayList<CommonListEntity> getActivitySelectedItems(ContactMultipleSelectActivity activity){
        return activity.getSelectedItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setLeftDrawable(R.drawable.ic_back_black);
    }
}
