/*
 * Builds one flat row list for a RecyclerView from header sections and the adapter's entries, and
 * drives a side letter bar that scrolls to a group. rebuild runs after every setter and on each
 * adapter data change. It clears rows and adds each non-empty header section under its title. It
 * then gives every entry an initial via initialOf, sorts entry indices by initial and within a
 * group, and adds a title row whenever the initial changes before refilling the letter bar.
 * InnerAdapter renders rows by type, passing creation and binding to the entry adapter or the
 * owning header adapter, while a touch on the bar maps the finger's height to a letter, shows it
 * in the overlay and scrolls to that letter's title row.
 */
package com.zallero.insurance.widget.contact;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Alphabetical list (contacts, customers): the adapter's entries are grouped by the initial of
 * their index text (for Chinese characters, the pinyin initial; anything else goes to "#"), each
 * group under a title row, with header sections above. A letter bar at the right edge jumps to a
 * group and shows the letter large while touched.
 */
public class IndexableLayout extends FrameLayout {
    /**
     * View types for title and entry rows; header items use their section's getItemViewType
     * instead, and onCreateViewHolder tells sections apart by that type alone.
     */
    private static final int TYPE_TITLE = -1000;
    private static final int TYPE_CONTENT = -1001;
    /**
     * Group for text that starts with neither an ASCII letter nor a Han character; it sorts after
     * every letter group and ends the full letter bar.
     */
    private static final String OTHER = "#";
    /**
     * The first GB2312 character of each pinyin initial, in collation order; "A" to "Z" without
     * I, U and V, which start no pinyin syllable.
     */
    private static final String[] INITIAL_BOUNDS = {"啊", "芭", "擦", "搭", "蛾", "发", "噶", "哈", "击", "喀", "垃",
            "妈", "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    /**
     * INITIALS.charAt(i) is the initial for INITIAL_BOUNDS[i]; both hold 23 entries, so an index
     * found in one is valid in the other.
     */
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final RecyclerView recyclerView;
    private final LinearLayout letterBar;
    private final TextView overlay;
    /**
     * Flat list the RecyclerView shows, rebuilt from empty by rebuild; its positions are what
     * InnerAdapter binds and scrollToLetter scrolls to.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Header sections in the order added; they always come before the entry groups.
     */
    private final List<IndexableHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    /**
     * Compares Han characters against INITIAL_BOUNDS and, in compare mode 0, orders entries within
     * a group.
     */
    private final Collator collator = Collator.getInstance(Locale.CHINA);
    private final InnerAdapter innerAdapter = new InnerAdapter();
    private IndexableAdapter<? extends IndexableEntity> adapter;
    private boolean showAllLetter = true;
    /**
     * 0, the default, sorts within a group by collator; any other value keeps the adapter's order.
     */
    private int compareMode;
    /**
     * Registered on the current adapter, so any data change there rebuilds rows and letters.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list fills the layout and is added first, so the letter bar and overlay added after
        // it draw above it.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(innerAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        letterBar.setGravity(Gravity.CENTER);
        // The bar sits on the end edge at full height, with its letters centred vertically.
        addView(letterBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setVisibility(GONE);
        // 72 dp square in pixels, e.g. 216 px at density 3.
        int overlaySize = (int) (72 * getResources().getDisplayMetrics().density);
        addView(overlay, new LayoutParams(overlaySize, overlaySize, Gravity.CENTER));
        // Gives the overlay its default grey circle until a caller picks another colour.
        setOverlayStyle_MaterialDesign(Color.GRAY);
        letterBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onLetterBarTouch(event);
            }
        });
    }

    /**
     * With a manager that is not a LinearLayoutManager, scrollToLetter falls back to
     * scrollToPosition.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Sets the adapter and follows its data changes.
     */
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        // Detaches the observer from the previous adapter so its later changes no longer rebuild
        // this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    /**
     * Mode 0 sorts entries within a group by their full index text (pinyin order for Chinese);
     * any other mode keeps the adapter's order within a group.
     */
    public void setCompareMode(int compareMode) {
        this.compareMode = compareMode;
        rebuild();
    }

    /**
     * true shows every letter in the bar, false only the letters that have entries.
     */
    public void showAllLetter(boolean showAllLetter) {
        this.showAllLetter = showAllLetter;
        rebuild();
    }

    /**
     * Colour of the round overlay that shows the touched letter.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        // A new oval drawable is made on each call, filled with the colour and set as the overlay
        // background.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        overlay.setBackground(background);
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> headerAdapter) {
        // Each add or remove triggers a full rebuild; removing a section that was never added
        // still rebuilds.
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    public void removeHeaderAdapter(IndexableHeaderAdapter<?> headerAdapter) {
        headerAdapters.remove(headerAdapter);
        rebuild();
    }

    /**
     * The group letter of a text: its first Latin letter upper-cased, the pinyin initial of a first
     * Chinese character, or "#".
     */
    String initialOf(String text) {
        // Null, empty or whitespace-only text goes to "#"; leading spaces are skipped, so " bob"
        // groups under "B".
        if (text == null || text.trim().length() == 0) {
            return OTHER;
        }
        char first = text.trim().charAt(0);
        // Only ASCII letters count as Latin; accented letters and digits fall through to "#".
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        if (Character.UnicodeScript.of(first) == Character.UnicodeScript.HAN) {
            String c = String.valueOf(first);
            // A Han character collating before the first bound has no initial and goes to "#".
            if (collator.compare(c, INITIAL_BOUNDS[0]) < 0) {
                return OTHER;
            }
            // Scanning from the last bound down returns the greatest bound the character reaches:
            // one collating at or after bound i but before bound i+1 gets INITIALS.charAt(i), and
            // anything at or after the last bound gets "Z".
            for (int i = INITIAL_BOUNDS.length - 1; i >= 0; i--) {
                if (collator.compare(c, INITIAL_BOUNDS[i]) >= 0) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        // Neither an ASCII letter nor a Han character, e.g. a digit or an emoji.
        return OTHER;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // letters collects each title's index in row order; the letter bar is built from it.
        rows.clear();
        List<String> letters = new ArrayList<>();
        if (adapter == null) {
            // Title rows come from the adapter, so nothing shows until it is set.
            buildLetterBar(letters);
            innerAdapter.notifyDataSetChanged();
            return;
        }
        // A section with null or empty data gets neither a title row nor a bar entry.
        for (IndexableHeaderAdapter<?> header : headerAdapters) {
            if (header.getDatas() == null || header.getDatas().isEmpty()) {
                continue;
            }
            // The title row shows getIndexTitle but is found by getIndex, which also labels the
            // bar.
            rows.add(Row.title(header.getIndexTitle(), header.getIndex()));
            letters.add(header.getIndex());
            for (Object item : header.getDatas()) {
                rows.add(Row.header(header, item));
            }
        }
        // With a null item list only header sections are shown.
        if (adapter.getItems() != null) {
            final List<IndexableEntity> items = (List<IndexableEntity>) adapter.getItems();
            List<Integer> order = new ArrayList<>();
            final List<String> initials = new ArrayList<>();
            // Each entry's initial is computed once and kept by list index, so the comparator
            // reads it instead of recomputing it per comparison.
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                // A null index text is treated as "" (group "#") and written back to the entity,
                // so later reads see "".
                String field = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
                String initial = initialOf(field);
                entity.setFieldIndexBy(field);
                // The entity also receives its group letter.
                entity.setFieldPinyinIndexBy(initial);
                initials.add(initial);
                // Sorting indices rather than entities leaves the adapter's list untouched and
                // keeps each entry's original position for click reports.
                order.add(i);
            }
            // Different initials sort by letter with "#" last; equal initials sort by collator in
            // mode 0, otherwise by original index. Example: Zoe, amy, "", Al give initials Z, A,
            // #, A, and in mode 0 the order becomes the two A entries in collator order, then Zoe,
            // then the empty text.
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    String ia = initials.get(a);
                    String ib = initials.get(b);
                    if (!ia.equals(ib)) {
                        // "#" goes after the letters.
                        if (OTHER.equals(ia)) {
                            return 1;
                        }
                        if (OTHER.equals(ib)) {
                            return -1;
                        }
                        // Initials here are single upper-case letters, so string order is
                        // alphabetical order.
                        return ia.compareTo(ib);
                    }
                    if (compareMode == 0) {
                        String fa = items.get(a).getFieldIndexBy();
                        String fb = items.get(b).getFieldIndexBy();
                        return collator.compare(fa == null ? "" : fa, fb == null ? "" : fb);
                    }
                    // Indices are small and non-negative, so the subtraction cannot overflow, and
                    // it keeps the adapter's order.
                    return a - b;
                }
            });
            // Sorted indices with equal initials are adjacent, so adding a title only when the
            // initial changes gives one title per group.
            String current = null;
            for (int index : order) {
                String initial = initials.get(index);
                if (!initial.equals(current)) {
                    current = initial;
                    // For entry groups the title text and the index are both the initial.
                    rows.add(Row.title(initial, initial));
                    letters.add(initial);
                }
                // Content rows keep their index in the adapter's list as originalPosition.
                rows.add(Row.content(index, items.get(index)));
            }
        }
        // The bar and every row are redrawn from the freshly built lists.
        buildLetterBar(letters);
        innerAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the bar with one 12 sp TextView per letter; shown drops duplicates.
     */
    private void buildLetterBar(List<String> present) {
        letterBar.removeAllViews();
        List<String> shown = new ArrayList<>();
        // Full bar: header indices not starting with a letter come first in header order, then A
        // to Z, including letters with no group such as I, U and V, then "#".
        if (showAllLetter) {
            for (String header : present) {
                if (!OTHER.equals(header) && !shown.contains(header) && header.length() > 0
                        && !Character.isLetter(header.charAt(0))) {
                    shown.add(header);
                }
            }
            for (int i = 0; i < 26; i++) {
                shown.add(String.valueOf((char) ('A' + i)));
            }
            if (!shown.contains(OTHER)) {
                shown.add(OTHER);
            }
        } else {
            // Partial bar: only indices that have a title row, in row order, so header indices
            // come first and "#" last.
            for (String letter : present) {
                if (!shown.contains(letter)) {
                    shown.add(letter);
                }
            }
        }
        // 4 dp of horizontal padding on each side of every letter.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (String letter : shown) {
            TextView tv = new TextView(getContext());
            tv.setText(letter);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            letterBar.addView(tv);
        }
    }

    private boolean onLetterBarTouch(MotionEvent event) {
        // With no letters the touch is not consumed and passes on.
        int count = letterBar.getChildCount();
        if (count == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the finger's y within the span from the first letter's top to the last
                // letter's bottom onto a letter slot. Example: 27 letters over 540 px from top 0
                // and y = 100 give 100 / 540 × 27 = 5, the sixth letter (F when the bar holds only
                // A to Z and "#").
                View first = letterBar.getChildAt(0);
                View last = letterBar.getChildAt(count - 1);
                float top = first.getTop();
                // At least 1, so a bar not yet laid out cannot divide by zero.
                float height = Math.max(1, last.getBottom() - top);
                int index = (int) ((event.getY() - top) / height * count);
                // Clamped so touches above the first or below the last letter pick the end
                // letters.
                index = Math.max(0, Math.min(count - 1, index));
                String letter = ((TextView) letterBar.getChildAt(index)).getText().toString();
                overlay.setText(letter);
                overlay.setVisibility(VISIBLE);
                scrollToLetter(letter);
                return true;
            default:
                // Up, cancel and any other action hide the overlay; the list stays where it
                // scrolled.
                overlay.setVisibility(GONE);
                return true;
        }
    }

    private void scrollToLetter(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (row.type == TYPE_TITLE && letter.equals(row.index)) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // A linear manager puts the title at the top edge, while other managers only bring
                // the row into view.
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    /**
     * One entry of the flat list: a title (title, index), an adapter entry (originalPosition,
     * data) or a header item (header, data).
     */
    private static class Row {
        int type;
        String title;
        String index;
        /**
         * Stays -1 for title and header rows, which are not adapter entries.
         */
        int originalPosition = -1;
        Object data;
        IndexableHeaderAdapter<?> header;

        static Row title(String title, String index) {
            Row row = new Row();
            row.type = TYPE_TITLE;
            row.title = title;
            row.index = index;
            return row;
        }

        static Row content(int originalPosition, Object data) {
            Row row = new Row();
            row.type = TYPE_CONTENT;
            row.originalPosition = originalPosition;
            row.data = data;
            return row;
        }

        static Row header(IndexableHeaderAdapter<?> header, Object data) {
            Row row = new Row();
            // Header items carry their section's own view type, which InnerAdapter uses to find
            // the section again.
            row.type = header.getItemViewType();
            row.header = header;
            row.data = data;
            return row;
        }
    }

    /**
     * Serves rows to the RecyclerView; rows exist only after an adapter is set, since rebuild adds
     * none before that, so the creation calls below always have an adapter.
     */
    private class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            // Any other type belongs to the first header section reporting it.
            for (IndexableHeaderAdapter<?> header : headerAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no section for view type " + viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
                // Clears the click listener so a title row reports no clicks.
                holder.itemView.setOnClickListener(null);
            } else if (row.type == TYPE_CONTENT) {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, (IndexableEntity) row.data);
                // The listener is read at click time, so one set after binding still applies. It
                // receives the entry's index in the adapter's items, the row's current adapter
                // position (which counts header and title rows) and the entity.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.data);
                        }
                    }
                });
            } else {
                ((IndexableHeaderAdapter) row.header).onBindContentViewHolder(holder, row.data);
            }
        }
    }
}
