/*
 * Pads receipt text to the printer line width, which the constructor reads once from the
 * printer_size parameter. With a width of 0 or less, centering returns the text unchanged and
 * right alignment joins the two texts with one space. Apart from that width the methods keep no
 * state and return new strings.
 */
package com.valritec.quoventa.printer.models;

import com.valritec.quoventa.bd.BdCommons;

public class PrinterCommons {

    int max_length;

    public PrinterCommons() {
        max_length = Integer.parseInt(new BdCommons().getParams("printer_size"));
    }

    public String format_text_center (String text){
        if (max_length > 0 ) {
            int t_length = text.length();
            if (t_length > max_length) {
                text = text.substring(0, max_length);
            } else {
                // Pads on the left only. With width 46 and a 10-character text, 18 spaces go in
                // front, and text longer than the width is cut to the width.
                int difference = (max_length - t_length) / 2;
                String complement = "";
                for (int i = 0; i < difference; i++) {
                    complement += " ";
                }
                text = complement + text;
            }
        }
        return text;
    }

    public String format_text_right (String text_1, String text_2){
        String complete_text = "";
        if (max_length > 0 ){
            // Fills the gap so the line is exactly the width: width 36 with texts of 9 and 14
            // characters gets 13 spaces. If the texts together are longer than the width, the loop
            // adds no spaces and the line runs past the width.
            int difference = max_length - (text_1.length() + text_2.length());
            complete_text = text_1;
            for (int i = 0; i < difference; i++) {
                complete_text += " ";
            }
            complete_text += text_2;
        }else{
            complete_text = text_1 + " " + text_2;
        }
        return complete_text;
    }

    public String format_text_right_short (String text_1, String text_2){
        String complete_text = "";
        int difference = 30 - (text_1.length() + text_2.length());
        complete_text = text_1;
        for (int i = 0; i < difference; i++) {
            complete_text += " ";
        }
        complete_text += text_2;
        return complete_text;
    }

    public String separator(){
        String separator = "";
        // Width 46 gives 36 dots, which centering then prefixes with 5 spaces. A width of 0 gives
        // an empty string.
        for (int i = 0; i < (max_length - 10); i++){
            separator += ".";
        }
        return format_text_center(separator);
    }
}
