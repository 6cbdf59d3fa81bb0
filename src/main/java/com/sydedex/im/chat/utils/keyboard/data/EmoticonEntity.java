/*
 * Holds one emoticon's text, which is set only in the constructor.
 */
package com.sydedex.im.chat.utils.keyboard.data;

/**
 * One text emoticon; its content is inserted into the message as plain text.
 */
public class EmoticonEntity {

    private String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
