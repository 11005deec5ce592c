/*
 * Parses a fee XML stream once into a list of items, then looks items up by pay id and price
 * together.
 */
package com.lanreLio;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The fee items of a fee file: &lt;item id="1" price="600" code="..." desc="..."/&gt; elements.
 */
public class FeeInfo {

    public static class FeeItem {
        final int id;
        final int price;
        final String code;
        final String desc;

        FeeItem(int id, int price, String code, String desc) {
            this.id = id;
            this.price = price;
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    private final List<FeeItem> items = new ArrayList<FeeItem>();

    public FeeInfo(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // Walks every event up to the end of the document, so item elements are found at any depth
        // and all other elements are ignored.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                // A missing id or price makes parseInt throw NumberFormatException, which stops
                // the whole parse; a missing code or desc just stays null.
                items.add(new FeeItem(Integer.parseInt(parser.getAttributeValue(null, "id")),
                        Integer.parseInt(parser.getAttributeValue(null, "price")),
                        parser.getAttributeValue(null, "code"),
                        parser.getAttributeValue(null, "desc")));
            }
        }
    }

    /**
     * Both fields must match. With an item of id 1 and price 600, (1, 600) finds it but (1, 100)
     * returns null. With duplicates, the first in file order wins.
     */
    public FeeItem getFeeItem(int payId, int price) {
        for (FeeItem item : items) {
            if (item.id == payId && item.price == price) {
                return item;
            }
        }
        return null;
    }
}
