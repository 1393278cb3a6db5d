/*
 * Static helpers that parse JSON text with Gson into one object of a class, a list of such objects
 * from a JSON array, or a list of string-keyed maps. Each call builds its own Gson and catches
 * every exception, logging it under the tag "utils" instead of throwing.
 */
package com.prinevan.pdd_android.ui.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    /**
     * 解析单个对象
     */
    public static <T> T getPerson(String person_string,Class<T> clazz){

        // Stays null when parsing throws, so a null return can mean the input was bad.
        T person=null;
        Gson gson=new Gson();
        try {
            person=gson.fromJson(person_string, clazz);
        } catch (Exception e) {
            Log.i("utils",e.toString());
            e.printStackTrace();
        }
        return person;
    }
    /**
     * 解析数组对象
     */
    public static <T> List<T> getPersons(String json_array_string,Class<T> clazz){
        // Elements are appended one at a time, so a failure partway returns the ones already
        // parsed; input that is not an array returns an empty list.
        List<T> personList=new ArrayList<T>();
        T person;

        try {
            JsonParser parser = new JsonParser();
            // 将JSON的String 转成一个JsonArray对象
            JsonArray jsonArray = parser.parse(json_array_string).getAsJsonArray();
            Gson gson = new Gson();
            // 将JsonArray转换为JavaBean对象
            for (JsonElement user : jsonArray) {
                //转换成一个需求对象
                person=gson.fromJson(user, clazz);
                personList.add(person);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.i("utils",e.toString());
        }
        return personList;
    }

    /**
     * 通用方法解析json
     */
    public static List<Map<String, Object>> listKeyMaps(String json) {
        List<Map<String, Object>> list=new ArrayList<>();
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic type at runtime; with it Gson reads JSON
            // numbers inside the maps as Double.
            list = gson.fromJson(json,
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("utils",e.toString());
        }
        return list;
    }
}
