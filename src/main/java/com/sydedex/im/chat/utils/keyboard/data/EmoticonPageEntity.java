/*
 * Describes one emoticon keyboard page: its emoticon list, its grid size as line rows by column
 * cells, and whether the last cell is a delete button. EmoticonsAdapter multiplies line by column
 * to know how many cells to fill.
 */
package com.sydedex.im.chat.utils.keyboard.data;

import java.util.List;

/**
 * One page of the emoticon keyboard: its emoticons laid out in a grid of line rows by column
 * cells. With showDelBtn the page's last cell is a delete button.
 */
public class EmoticonPageEntity<T> {

    private List<T> emoticonList;
    private int line;
    private int column;
    private boolean showDelBtn;

    public EmoticonPageEntity(List<T> emoticonList, int line, int column, boolean showDelBtn) {
        // The list is kept as given, not copied, so later changes to it show through
        // getEmoticonList.
        this.emoticonList = emoticonList;
        this.line = line;
        this.column = column;
        this.showDelBtn = showDelBtn;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    /**
     * Number of rows of the page's grid.
     */
    public int getLine() {
        return line;
    }

    /**
     * Number of cells in each row.
     */
    public int getColumn() {
        return column;
    }

    public boolean isShowDelBtn() {
        return showDelBtn;
    }
}
