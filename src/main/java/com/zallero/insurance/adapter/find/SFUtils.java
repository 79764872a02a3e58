/*
 * Loads the icon groups for two find-screen activities: initData posts to the all-icons endpoint,
 * parses the reply into AllListEntity and turns its icon lists into TabItem groups. The group
 * order it builds decides what each list holds, because getSelectFunctionItem keeps only the first
 * group and getAllFunctionWithState keeps the rest. pageMode is fixed at construction. It picks
 * which activity the stored context is cast to when results or failures go back through setData,
 * and whether recent icons become a group.
 */
package com.zallero.insurance.adapter.find;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zallero.insurance.activity.find.AllFindIconActiyu;
import com.zallero.insurance.activity.find.UseActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.entity.find.AllListEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SFUtils{

    /**
     * In initData a pageMode of 1 casts context to AllFindIconActiyu and any other value casts it
     * to UseActivity, so the mode passed here has to match the activity type given.
     */
    public SFUtils(AllFindIconActiyu context,int pageMode){
        this.pageMode = pageMode;
        this.context = context;
    }
    public SFUtils(UseActivity context,int pageMode){
        this.pageMode = pageMode;
        this.context = context;
    }
    private Context context;
    private int pageMode;

    /**
     * 获取除第一个分组外的全部功能
     */
    public  List<FunctionItem> getAllFunctionWithState(ArrayList<TabItem> tabItems) {
        List<FunctionItem> functions = new ArrayList<>();
        if (tabItems!=null){

            // Starting at index 1 skips the first group. Each remaining group adds a header item
            // built from its tab name with the true flag, then its own items. With groups mine,
            // assist and tool, the result is assist header, assist items, tool header, tool items.
            for (int i = 1; i < tabItems.size(); i++){
                functions.add(new FunctionItem(tabItems.get(i).getTabName(),true));
                functions.addAll(tabItems.get(i).getFunctionItems());
            }
        }

        return functions;
    }

    /**
     * 获取选中的功能
     */
    public List<FunctionItem> getSelectFunctionItem(ArrayList<TabItem> tabItems) {
        List<FunctionItem> functions = new ArrayList<>();
        if (tabItems!=null){

            // The i < 1 bound limits this to index 0, so the result is the first group's header
            // and items, or an empty list when there are no groups.
            for (int i = 0; i < 1 && i < tabItems.size(); i++){
                functions.add(new FunctionItem(tabItems.get(i).getTabName(),true));
                functions.addAll(tabItems.get(i).getFunctionItems());
            }
        }

        return functions;
    }

    public ArrayList<TabItem> initData(){
        ArrayList<TabItem> mTabItems = new ArrayList<>();
        HttpRequester httpRequester = new HttpRequester();
        httpRequester.doPostJson(LoginApi.CommunityUrls.allIconsUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("TAG", e.toString());
                // A failed request still calls back into the activity, with null for both lists.
                if (pageMode==1){
                    ((AllFindIconActiyu)context).setData(null,null);
                }else{
                    ((UseActivity)context).setData(null,null);
                }
            }

            @Override
            public void onResponse(String json) {
                Log.d("TAG", json);
                AllListEntity allListEntity = new Gson().fromJson(json, AllListEntity.class);
                // Only code 10000 counts as success; any other code also reports null lists to the
                // activity.
                if (allListEntity.getCode() == 10000) {
                    AllListEntity.DataBean dataBean = allListEntity.getData();
                    List<FunctionItem> assistIcons = dataBean.getAssistIcons();
                    List<FunctionItem> myIcons = dataBean.getMyIcons();
                    List<FunctionItem> recentIcons = dataBean.getRecentIcons();
                    List<FunctionItem> toolIcons = dataBean.getToolIcons();

                    // Groups are appended in this order, so the first group, which becomes the
                    // selected set, is the user's icons when present. If myIcons is null, the
                    // recent or assist group moves into first place and is treated as selected
                    // instead.
                    if (myIcons!=null){
                        mTabItems.add(new TabItem("我的应用",(ArrayList<FunctionItem>)myIcons));
                    }
                    // Recent icons form a group only in mode 1, and only when that list is
                    // non-empty.
                    if (pageMode==1 && recentIcons!=null && recentIcons.size()!=0){
                        mTabItems.add(new TabItem("最近使用",(ArrayList<FunctionItem>)recentIcons));
                    }
                    if (assistIcons!=null){
                        mTabItems.add(new TabItem("展业辅助",(ArrayList<FunctionItem>)assistIcons));
                    }
                    if (toolIcons!=null){
                        mTabItems.add(new TabItem("展业工具",(ArrayList<FunctionItem>)toolIcons));
                    }

                    List<FunctionItem> allFunctions = getAllFunctionWithState(mTabItems);
                    List<FunctionItem> selectFunctions = getSelectFunctionItem(mTabItems);
                    if (pageMode==1){
                        ((AllFindIconActiyu)context).setData(allFunctions,selectFunctions);
                    }else{
                        ((UseActivity)context).setData(allFunctions,selectFunctions);
                    }

                } else {
                    if (pageMode==1){
                        ((AllFindIconActiyu)context).setData(null,null);
                    }else{
                        ((UseActivity)context).setData(null,null);
                    }

                }
            }
        }, new HashMap<>());
        // The returned list is the same instance the callback appends to, so its contents depend
        // on whether the reply has arrived yet.
        return mTabItems;
    }

}
