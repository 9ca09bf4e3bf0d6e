/*
 * Reads and writes a PDF dictionary through four keys: C as an RGB color, S as a mode name, W as a
 * number and D as a dash array. Getters fill in defaults when a key is missing. For C and D the
 * default is also stored in the dictionary, so reading can change it. For S and W the default is
 * only returned.
 */
package app.settings;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;
import com.tom_roush.pdfbox.pdmodel.graphics.PDLineDashPattern;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;

public class SettingsAccessor implements COSObjectable {

   private final COSDictionary settings;
   public static final String MODE_SINGLE = "S";
   public static final String MODE_DOUBLE = "D";


   public SettingsAccessor() {
      this.settings = new COSDictionary();
   }

   @Override
   public COSDictionary getCOSObject() {
      return this.settings;
   }

   public PDColor getPoints() {
      // A missing C becomes [0, 0, 0] and is stored, so later reads return that same array; it is
      // read as an RGB color.
      COSArray points = (COSArray)this.settings.getDictionaryObject(COSName.C);
      if(points == null) {
         points = new COSArray();
         COSInteger defaultValue = COSInteger.ZERO;
         points.add(defaultValue);
         points.add(defaultValue);
         points.add(defaultValue);
         this.settings.setItem(points, COSName.C);
      }

      return new PDColor(points.toFloatArray(), PDDeviceRGB.INSTANCE);
   }

   public String getMode() {
      String mode = this.settings.getNameAsString(COSName.S);
      // A missing S reads as "S" (MODE_SINGLE), but nothing is written back.
      return mode == null?"S":mode;
   }

   public float getScale() {
      COSDictionary dictionary = this.settings;
      COSName key = COSName.W;
      COSBase value = dictionary.getDictionaryObject(key);
      // W counts only if it is a number; if it is missing or has any other type, the scale is 1.0.
      return value instanceof COSNumber?((COSNumber)value).floatValue():1.0F;
   }

   public PDLineDashPattern getBorders() {
      // A missing D becomes the stored array [3], and that array is then nested as the only
      // element of a new array for PDLineDashPattern.
      COSArray borders = (COSArray)this.settings.getDictionaryObject(COSName.D);
      if(borders == null) {
         borders = new COSArray();
         borders.add(COSInteger.THREE);
         this.settings.setItem(borders, COSName.D);
      }

      COSArray wrapper = new COSArray();
      wrapper.add(borders);
      return new PDLineDashPattern(wrapper);
   }

   public void setPoints(PDColor points) {
      // A null color passes null for C instead of an array.
      COSArray array = null;
      if(points != null) {
         array = new COSArray();
         array.clear();
         float[] values = points.getComponents();
         int count = values.length;

         for(int index = 0; index < count; ++index) {
            // Each color component is stored as a COSFloat, in order, so the array is as long as
            // the color's components.
            COSFloat value = new COSFloat(values[index]);
            array.add(value);
         }
      }

      this.settings.setItem(array, COSName.C);
   }

   public void setMode(String mode) {
      this.settings.setName(COSName.S, mode);
   }

   public void setScale(float scale) {
      this.settings.setItem(new COSFloat(scale), COSName.W);
   }

   public void setBorders(COSArray borders) {
      COSArray value = borders;
      if(borders == null) {
         value = null;
      }

      this.settings.setItem(value, COSName.D);
   }

   /**
    * Keeps the given dictionary itself, so every setter writes into the caller's dictionary.
    */
   public SettingsAccessor(COSDictionary settings) {
      this.settings = settings;
   }
}
