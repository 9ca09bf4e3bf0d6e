// Stand-in for XmlToJson as this app calls it: turns the builder's XML into JSON.
// An element becomes an object of its attributes and child elements (text beside them goes under "content"), or
// its text when it has neither; repeated elements and those on a forced-list path become arrays.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class XmlToJson {
    public JSONObject json;

    /**
     * The library's constructor is private and reached through Builder.build(), with the result
     * read through toJson(); here the Builder is passed straight in, the input is parsed at once,
     * and the result is kept in a public field.
     */
    public XmlToJson(Builder builder) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The library's Builder also takes an input encoding and passes it to the parser here;
            // this Builder has no such argument, so null is always passed.
            parser.setInput(builder.inputStream, null);
            JSONObject root = new JSONObject();
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("no root element");
                }
            }
            put(root, parser.getName(), element(parser, "/" + parser.getName(), builder.forceListPaths),
                    "/" + parser.getName(), builder.forceListPaths);
            json = root;
        } catch (XmlPullParserException | IOException | JSONException e) {
            json = null;
        }
    }

    private static Object element(XmlPullParser parser, String path, Set<String> forceList)
            throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String childPath = path + "/" + parser.getName();
                String name = parser.getName();
                put(object, name, element(parser, childPath, forceList), childPath, forceList);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            object.put("content", content);
        }
        return object;
    }

    private static void put(JSONObject parent, String name, Object value, String path, Set<String> forceList)
            throws JSONException {
        Object existing = parent.opt(name);
        if (existing instanceof JSONArray) {
            ((JSONArray) existing).put(value);
        } else if (existing != null) {
            parent.put(name, new JSONArray().put(existing).put(value));
        } else if (forceList.contains(path)) {
            parent.put(name, new JSONArray().put(value));
        } else {
            parent.put(name, value);
        }
    }

    /** The XML input and the paths ("/root/child") whose elements always become JSON arrays. */
    public static class Builder {
        public final InputStream inputStream;
        public HashSet<String> forceListPaths = new HashSet<>();

        public Builder(InputStream inputStream) {
            this.inputStream = inputStream;
        }
    }
}
