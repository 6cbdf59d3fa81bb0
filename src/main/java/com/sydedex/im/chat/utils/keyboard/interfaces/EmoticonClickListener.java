package com.sydedex.im.chat.utils.keyboard.interfaces;

/**
 * Click on an emoticon keyboard cell.
 */
public interface EmoticonClickListener {

    /**
     * @param o          the clicked emoticon, null for the delete button and empty cells
     * @param actionType kind of emoticon, e.g. Config.EMOTICON_CLICK_TEXT
     * @param isDelBtn   true when the delete button was clicked
     */
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
