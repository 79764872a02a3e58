/*
 * Lets the user choose up to nine function modules. The top grid holds the chosen modules and has
 * a touch helper attached. The bottom grid lists every module under section titles, and each title
 * gets a radio tab. Both grids start empty and are filled by setData, which also builds the tabs
 * and marks modules that are already chosen. The tabs and the bottom grid follow each other:
 * checking a tab scrolls the grid to that title, and a finger drag on the grid checks the tab for
 * the section at the top, with currentTab shared by both paths. Saving posts the chosen ids with
 * their order and closes the screen when the server answers code 10000.
 */
package com.zallero.insurance.activity.find;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.adapter.find.DefaultItemCallback;
import com.zallero.insurance.adapter.find.DefaultItemTouchHelper;
import com.zallero.insurance.adapter.find.FunctionAdapter;
import com.zallero.insurance.adapter.find.FunctionBlockAdapter;
import com.zallero.insurance.adapter.find.FunctionItem;
import com.zallero.insurance.adapter.find.SFUtils;
import com.zallero.insurance.config.ApiEndpoints;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.entity.find.MyIconEntity;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class UseActivity extends AppCompatActivity {
	private RecyclerView recyclerViewExist, recyclerViewAll;
	private HorizontalScrollView horizonLScrollView;
	private RadioGroup rg_tab;//标签栏
	private List<FunctionItem> allData;//所有数据，包括标题
	private List<FunctionItem> selData; //已选中的
	private FunctionBlockAdapter blockAdapter;
	private FunctionAdapter functionAdapter;
	private GridLayoutManager gridManager;
	private SFUtils sfUtils;
	private String currentTab;//当前选中的tab
	/**
	 * Tab titles in the order they were added. Index i here matches child i of rg_tab, because
	 * setData appends to both together, so scrollTab can map a title to its button.
	 */
	private List<String> scrollTab = new ArrayList<>();
	private int itemWidth = 0;//已选中模块，单个宽度
	private int lastRow = 0;//上一次的行数
	/**
	 * Set by moveToPosition together with scrollPosition, then read and cleared by the scroll
	 * listener once the grid goes idle.
	 */
	private boolean isMove = false;//滚动结束后是否需要再次定位
	private int scrollPosition = 0; //滚动的位置
	private int tabWidth = 0; //标签的宽度
	/**
	 * True only while the scroll state is DRAGGING, so onScrolled syncs tabs for finger drags but
	 * not for flings or for scrolls started by moveToPosition.
	 */
	private boolean isDrag = false; //是否在移动


	private static final int MAX_COUNT = 9;//已选最大个数

	/**
	 * 获取单个标签的宽度
	 */
	private int getTabWidth() {
		// Cached after the first nonzero result. While the group has no width yet, before layout,
		// it stays 0 and is worked out again on the next call. Tabs are taken as equal in width: a
		// 600 px group with 5 tabs gives 120 px.
		if (tabWidth == 0 && rg_tab != null && rg_tab.getChildCount() != 0) {
			tabWidth = rg_tab.getWidth() / rg_tab.getChildCount();
		}
		return tabWidth;
	}

	private void initView() {
		recyclerViewExist = findViewById(R.id.recyclerViewExist);
		recyclerViewAll = findViewById(R.id.recyclerViewAll);
		horizonLScrollView = findViewById(R.id.horizonLScrollView);
		rg_tab = findViewById(R.id.rg_tab);
		sfUtils = new SFUtils(this, 2);
		sfUtils.initData();
		allData = new ArrayList<>();
		selData = new ArrayList<>();
		blockAdapter = new FunctionBlockAdapter(this, selData);//已选中的模块数据
		// The chosen grid has 4 columns and never scrolls vertically on its own.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recyclerViewExist.setLayoutManager(layoutManager);
		recyclerViewExist.setAdapter(blockAdapter);
		DefaultItemCallback defaultCallback = new DefaultItemCallback(blockAdapter);
		DefaultItemTouchHelper helper = new DefaultItemTouchHelper(defaultCallback);
		helper.attachToRecyclerView(recyclerViewExist);
		defaultCallback.isItemViewSwipeEnabled();

		gridManager = new GridLayoutManager(this, 4);//所有数据
		gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// A section title fills the whole 4-column row, so each section's modules start on
				// a new line.
				if (allData.get(position).isTitle) {
					return 4;
				} else {
					return 1;
				}

			}
		});
		functionAdapter = new FunctionAdapter(this, allData, false);
		recyclerViewAll.setLayoutManager(gridManager);
		recyclerViewAll.setAdapter(functionAdapter);
		itemWidth = (getAtyWidth(this) / 4) + DeviceScreenUtils.dpToPx(this, 2.0F);

	}

	public int getAtyWidth(Context context) {
		// Casts the context to Activity. If that cast or the display lookup throws, the width
		// falls back to 0.
		try {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			return dm.widthPixels;
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use);
		// Passing 0, 0 turns off the opening animation, and finish does the same when closing.
		overridePendingTransition(0, 0);

		// initView must run first, because addListener attaches listeners to the adapters and the
		// grid that initView creates.
		initView();
		addListener();
		DataPushUtils.sendOpenBusinessViewEdit(this);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * 设置所有模块和已选中的模块
	 *
	 * @param functionList       所有模块
	 * @param noShowFunctionItem 已选中的模块，第一项会被去掉
	 */
	public void setData(List<FunctionItem> functionList, List<FunctionItem> noShowFunctionItem) {
		// If either list is null, only a toast is shown and both grids stay empty.
		if (functionList == null || noShowFunctionItem == null) {
			Toast.makeText(this, "请退出重试", Toast.LENGTH_SHORT).show();
		} else {
			allData.addAll(functionList);
			selData.addAll(noShowFunctionItem);
			// The first selected entry, the tab title, is dropped when there is one.
			if (selData.size() > 0) {
				selData.remove(0);
			}
			//将已选中的模块设置isSelect为true，用于更新recyclerViewAll
			if (allData != null) {
				for (int i = 0; i < allData.size(); i++) {
					// Each section title gets a tab, tagged with the title's position in allData; the
					// first is the current one.
					if (allData.get(i).isTitle) {
						scrollTab.add(allData.get(i).getTitle());
						RadioButton radioButton = new RadioButton(this);
						radioButton.setText(allData.get(i).getTitle());
						radioButton.setTag(i);
						radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
						rg_tab.addView(radioButton);
						// currentTab is set before setChecked, so the listener fired by setChecked
						// sees the same name and does not scroll the grid.
						if (currentTab == null) {
							currentTab = allData.get(i).getTitle();
							radioButton.setChecked(true);
						}
					}
					// Entries are matched to chosen modules by title, so every allData entry whose
					// title equals a chosen one is marked selected.
					for (int j = 0; j < selData.size(); j++) {
						if (allData.get(i).getTitle().equals(selData.get(j).getTitle())) {
							allData.get(i).isSelect = true;
						}
					}
				}
			}
			blockAdapter.notifyDataSetChanged();
			functionAdapter.notifyDataSetChanged();
		}
	}

	public void addListener() {
		//表单保存提交
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> myIcons = new HashMap<>();
				ArrayList<MyIconEntity> myIconEntities = new ArrayList<>();
				// The list index becomes each entry's order, so the server gets the chosen modules
				// as id plus position 0, 1, 2 and so on, in the top list's current order, inside a
				// body shaped as {"myIcons": [...]}.
				for (int i = 0; i < selData.size(); i++) {
					MyIconEntity myIconEntity = new MyIconEntity(selData.get(i).getId(), i);
					myIconEntities.add(myIconEntity);
				}
				myIcons.put("myIcons", myIconEntities);
				Log.v("UseActivity", new Gson().toJson(myIcons));
				// Posts the JSON with the device info headers and the stored token. A transport
				// error only logs and shows a toast asking the user to retry.
				OkHttpUtils
						.postString()
						.mediaType(MediaType.parse("application/json; charset=utf-8"))
						.headers(DeviceScreenUtils.getDeviceInfo())
						.addHeader("token", SPUtils.getInstance().getString("token"))
						.content(new Gson().toJson(myIcons))
						.url(ApiEndpoints.ApiPaths.SAVE_FORM)
						.build()
						.execute(new StringCallback() {
							@Override
							public void onError(Call call, Exception e) {
								LogUtils.e(e.toString());
								ToastHelper.show(UseActivity.this, "保存失败，请重试");
							}

							@Override
							public void onResponse(String response) {
								LogUtils.e(response);
								com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
								int code = jsonObject.getIntValue("code");
								String msg = jsonObject.getString("msg");
								// Only code 10000 counts as saved and closes the screen. Any other
								// code shows the server's msg.
								if (code == 10000) {
									finish();
								} else {
									ToastHelper.show(UseActivity.this, msg);
								}

							}

						});
			}
		});
		//关闭页面
		findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		functionAdapter.setOnItemAddListener(new FunctionAdapter.OnItemAddListener() {
			@Override
			public boolean add(FunctionItem item) {
				boolean isSuc = false;
				// Refuses once nine modules are chosen. The method returns true only when the item
				// was appended, and it marks the item selected only in that case.
				if (selData != null && selData.size() < MAX_COUNT) {
					try {
						selData.add(item);
						blockAdapter.notifyDataSetChanged();
						item.isSelect = true;
						isSuc = true;
					} catch (Exception ex) {
						ex.printStackTrace();

					}

				} else {
					Toast.makeText(UseActivity.this, "选中的模块不能超过9个", Toast.LENGTH_SHORT).show();
				}
				return isSuc;
			}
		});

		//已选中的模块：移出
		blockAdapter.setOnItemRemoveListener(new FunctionBlockAdapter.OnItemRemoveListener() {
			@Override
			public void remove(FunctionItem item) {
				try {
					if (item != null && item.getTitle() != null) {

						// Clears the selected mark on the first allData entry with the same title
						// and stops there, then refreshes the whole list.
						for (int i = 0; i < allData.size(); i++) {
							FunctionItem functionItem = allData.get(i);
							if (functionItem != null && functionItem.getTitle() != null
									&& item.getTitle().equals(functionItem.getTitle())) {
								functionItem.isSelect = false;
								break;
							}

						}
						functionAdapter.notifyDataSetChanged();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		//滚动监听
		recyclerViewAll.addOnScrollListener(onScrollListener);
	}


	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			try {
				// A smooth scroll to a row below the view stops as soon as that row shows at the
				// bottom. Once the grid is idle, scrolling by the row's top moves it to the top.
				// If the row's view is not laid out, no correction happens.
				if (isMove && newState == RecyclerView.SCROLL_STATE_IDLE) {
					isMove = false;
					View firstItem = gridManager.findViewByPosition(scrollPosition);
					if (firstItem != null) {
						int childView = firstItem.getTop();
						recyclerView.scrollBy(0, childView);
					}
				}

				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //手指拖动
					isDrag = true;
				} else {
					isDrag = false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			if (isDrag) {
				int p = gridManager.findFirstVisibleItemPosition();
				if (p > 0) { //判断是否已经滚动到顶部，忽略顶部到一定的高度
					String tabName = currentTab;
					// Walks from the start up to the first visible item and keeps the last title
					// it passes, which is the section that item belongs to. For example, titles at
					// 0 and 6 with p = 8 give the title at 6.
					for (int i = 0; i < p + 1; i++) {
						if (allData.get(i).isTitle) {
							tabName = allData.get(i).getTitle();
						}
					}
					scrollTab(tabName);
				}
			}
		}
	};
	//根据滚动的标题设置标签的位置
	private void scrollTab(String tabName) {
		try {
			// oldTab is read before currentTab changes. The local int currentTab below is a pixel
			// offset that shadows the field. Moving from tab 1 to tab 3 with 120 px tabs scrolls
			// the tab bar 240 px right. A title missing from scrollTab still becomes currentTab
			// but moves nothing.
			int oldTab = scrollTab.indexOf(currentTab);
			int currentIndex = scrollTab.indexOf(tabName);
			currentTab = tabName;
			if (currentIndex != -1) {
				int currentTab = (currentIndex - oldTab) * getTabWidth();
				RadioButton radioButton = (RadioButton) rg_tab.getChildAt(currentIndex);
				// The listener is detached while checking, so a check caused by scrolling does not
				// run the tab-click path.
				radioButton.setOnCheckedChangeListener(null);
				radioButton.setChecked(true);
				radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
				horizonLScrollView.scrollBy(currentTab, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//点击标签，滚动
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			try {
				// The tag is the title's index in allData, set in setData. Only a newly checked
				// tab with a different name moves the grid. The unchecking of the previous tab and
				// a re-check of the current one do nothing.
				int toPosition = (Integer) compoundButton.getTag();
				String checkName = compoundButton.getText().toString();
				String oldName = currentTab;
				if (!oldName.equals(checkName) && b) {
					currentTab = checkName;
					moveToPosition(toPosition);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	//滚动显示
	private void moveToPosition(int n) {
		int firstItemPosition = gridManager.findFirstVisibleItemPosition();
		int lastItemPosition = gridManager.findLastVisibleItemPosition();
		// Returns early while the grid has no laid-out items.
		if (firstItemPosition == -1 || lastItemPosition == -1) {
			return;
		}
		// Target at or above the first visible item: scrollToPosition jumps straight to it.
		if (n <= firstItemPosition) {
			gridManager.scrollToPosition(n);
		} else if (n >= lastItemPosition) {
			isMove = true;
			scrollPosition = n;
			gridManager.smoothScrollToPosition(recyclerViewAll, null, n);
		} else {
			// Target already visible: this scrolls by its top offset. For example, with items 4 to
			// 15 visible and n = 10, top is 6, and the grid moves up by view 10's distance from
			// the top.
			int top = n - gridManager.findFirstVisibleItemPosition();
			if (top > 0 && top < allData.size()) {
				int childView = gridManager.findViewByPosition(n).getTop();
				recyclerViewAll.scrollBy(0, childView);
			}
		}
	}

	/**
	 * 选中模块，高度处理。
	 *
	 * @param size 已选中模块的个数
	 */
	private void resetEditHeight(int size) {
		if (size == 0) {
			size = 1;
		}
		try {
			int row = size / 4 + (size % 4 > 0 ? 1 : 0);
			row = row > 0 ? row : 1;
			if (lastRow != row) {
				lastRow = row;
				ViewGroup.LayoutParams layoutParams = recyclerViewExist.getLayoutParams();
				layoutParams.height = itemWidth * row;
				recyclerViewExist.setLayoutParams(layoutParams);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
