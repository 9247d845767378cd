/*
 * Finds, lists and masks sensitive words in text using a character trie made of nested HashMaps.
 * Each trie node maps a Character to its child node and also holds an "isEnd" String entry, "1"
 * where a word ends and "0" otherwise. init or the lazy path in contains builds the trie.
 * checkSensitiveWord walks it from one start position and returns the matched length. The list and
 * replace methods scan every start position, collect matches and then mask each one with a run of
 * the same length. Until the trie is built no text matches; printMap needs it built.
 */
package com.im.vt.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SensitiveWordUtil {
    private static final String TAG = "SensitiveWordUtil";
    /*** 最小匹配规则*/
    private static final int MinMatchTYpe = 1;
    /*** 最大的匹配规则*/
    private static final int MaxMatchType = 2;
    /*** 默认替换字符*/
    private static final char maskChar = '*';
    /**
     * Root of the trie. It stays null until initSensitiveWordMap runs, and a rebuild replaces it
     * wholesale.
     */
    private static HashMap sensitiveWordMap;

    /**
     * 判断文字是否包含敏感字符
     *
     * @param txt 文字
     * @return 若包含返回true，否则返回false
     */
    public static boolean contains(String txt) {
        return contains(txt, MaxMatchType, null);
    }

    /**
     * 判断文字是否包含敏感字符
     *
     * @param txt       文字
     * @param matchType 匹配规则 MinMatchTYpe = 1; 最小匹配规则
     *                  MaxMatchType = 2; 最大的匹配规则
     * @return 若包含返回true，否则返回false
     */
    public static boolean contains(String txt, int matchType, HashSet<String> str) {
        boolean flag = false;
        // The trie is built here only when none exists yet and a word set is given, so a later
        // call with a different set does not rebuild it. txt must not be null.
        if (sensitiveWordMap == null && str != null) {
            initSensitiveWordMap(str);
        }
        // Every start position is tried; the result is true if any position yields a non-zero
        // match length.
        for (int i = 0; i < txt.length(); i++) {
            int matchFlag;
            matchFlag = checkSensitiveWord(txt, i, matchType); //判断是否包含敏感字符
            if (matchFlag > 0) {    //大于0存在，返回true
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断文字是否包含敏感字符
     *
     * @param txt       文字
     * @param beginIndex    文字匹配起始位置
     * @param matchType 匹配规则 MinMatchTYpe = 1; 最小匹配规则
     *                  MaxMatchType = 2; 最大的匹配规则
     * @return 若包含，返回字符长度，否则返回0
     */
    private static int checkSensitiveWord(String txt, int beginIndex, int matchType) {
        // The walk starts at the root for every start position.
        Map nowMap = sensitiveWordMap;
        if (nowMap == null) {   //before init there are no words, so nothing matches
            return 0;
        }
        int matchFlag = 0;  //匹配到敏感词结尾时的字数，0表示未匹配到结尾
        int tempFlag = 0;   //匹配到的字数
        char word;

        for (int i = beginIndex; i < txt.length(); i++) {
            word = txt.charAt(i);
            // The char key autoboxes to a Character. It can never equal the String key "isEnd", so
            // the two kinds of entry share a node without clashing.
            nowMap = (Map) nowMap.get(word);
            if (nowMap == null) {   //没有下一级，结束匹配
                break;
            }
            tempFlag++; //字数自增
            // In max mode the walk goes on after a word end and keeps the longest one. For
            // example, with "ab" and "abc" in the trie and text "abcd" starting at 0, max mode
            // returns 3 while min mode stops at 2.
            if ("1".equals(nowMap.get("isEnd"))) {  //是结尾则匹配结束
                matchFlag = tempFlag;
                if (MinMatchTYpe == matchType) {    //最小匹配规则，匹配到一个则返回
                    break;
                }
            }
        }
        // Single-character words therefore never count as a match. A walk that passed through
        // nodes but reached no word end also returns 0.
        if (tempFlag < 2 || matchFlag == 0) { //tempFlag小于2则说明没有匹配(敏感词最少2位)；或者未匹配到敏感词结尾
            matchFlag = 0;
        }
        return matchFlag;
    }

    /**
     * 根据敏感词长度获取对应个数的替换字符串
     *
     * @param replaceChar 替换字符
     * @param length      敏感词长度
     * @return 返回对应个数的替换字符串（长度一致）
     */
    private static String getReplaceChars(char replaceChar, int length) {
        // Builds length copies of the character, e.g. '*' and 3 give "***". A length below 1 still
        // yields one character.
        StringBuilder replaceString = new StringBuilder(String.valueOf(replaceChar));
        for (int i = 1; i < length; i++) {
            replaceString.append(replaceChar);
        }
        return replaceString.toString();
    }

    /**
     * 获取文字中的敏感词
     *
     * @param txt       文字
     * @param matchType 匹配规则 MinMatchTYpe = 1; 最小匹配规则
     *                  MaxMatchType = 2; 最大的匹配规则
     */
    public static List<String> getSensitiveWord(String txt, int matchType) {
        List<String> sensitiveWordList = new ArrayList<String>();
        // Start positions are scanned left to right, so the words come back in text order, and a
        // repeated word appears once per occurrence.
        for (int i = 0; i < txt.length(); i++) {
            int length = checkSensitiveWord(txt, i, matchType);
            if (length > 0) {
                String word = txt.substring(i, i + length);
                sensitiveWordList.add(word);
                // Jumps to the last matched character so the loop's increment resumes just after
                // the word. For example, in "xabcy" with "abc", i goes from 1 to 3 and then 4, so
                // overlapping matches inside a word are not reported.
                i = i + length - 1;
            }
        }
        return sensitiveWordList;
    }

    /**
     * 获取文字中的敏感词（默认匹配规则：最大规则2）
     *
     * @param txt 文字
     */
    public static List<String> getSensitiveWord(String txt) {
        return getSensitiveWord(txt, MaxMatchType);
    }

    /**
     * synchronized so that two init calls do not build tries at the same time; the later call
     * wins.
     */
    public static synchronized void init(Set<String> sensitiveWordSet){
        
        initSensitiveWordMap(sensitiveWordSet);
    }
    /**
     * 构建敏感词库
     *
     * @param sensitiveWordSet 敏感词库
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void initSensitiveWordMap(Set<String> sensitiveWordSet) {
        // Starts a fresh root, so words from any earlier set are dropped.
        sensitiveWordMap = new HashMap<>(sensitiveWordSet.size());      //初始化敏感词容器，减少扩容操作
        String key;
        Map nowMap = null;
        Map<String, String> newWorMap = null;
        for (String aSensitiveWordSet : sensitiveWordSet) {
            key = aSensitiveWordSet;    //关键字
            nowMap = sensitiveWordMap;
            for (int j = 0; j < key.length(); j++) {
                char keyChar = key.charAt(j);       //转换成char型
                // An existing child is shared, so words with a common prefix share nodes. Adding
                // "abc" after "ab" leaves the "1" end mark on b untouched. An empty string adds
                // nothing.
                Object tempMap = nowMap.get(keyChar);       //获取
                if (tempMap != null) {        //如果存在该key，直接赋值
                    nowMap = (Map) tempMap;
                } else {     //不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一
                    newWorMap = new HashMap<String, String>();
                    newWorMap.put("isEnd", "0");     //不是最后一个
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }
                // The last character's node is marked as a word end even if it already existed as
                // part of a longer word.
                if (j == key.length() - 1) {
                    nowMap.put("isEnd", "1");    //最后一个
                }
            }
        }
    }

    /**
     * 替换文字中的敏感词
     *
     * @param txt         文字
     * @param replaceChar 替换字符
     * @param matchType   匹配规则 MinMatchTYpe = 1; 最小匹配规则
     *                    MaxMatchType = 2; 最大的匹配规则
     */
    public static String replaceSensitiveWord(String txt, char replaceChar, int matchType) {
        String resultTxt = txt;
        List<String> list = getSensitiveWord(txt, matchType);
        for (String word : list) {
            String replaceString = getReplaceChars(replaceChar, word.length());
            // String.replace masks every literal occurrence of the word, not only the matched one,
            // so a duplicate entry in the list just repeats a replacement that has already been
            // done.
            resultTxt = resultTxt.replace(word, replaceString);
        }
        return resultTxt;
    }

    /**
     * 替换文字中的敏感词
     *
     * @param txt         文字
     * @param replaceChar 替换字符
     */
    public static String replaceSensitiveWord(String txt, char replaceChar) {
        return replaceSensitiveWord(txt, replaceChar, MaxMatchType);
    }

    /**
     * 替换文字中的敏感词，用*号替换
     *
     * @param txt       文字
     * @param matchType 匹配规则 MinMatchTYpe = 1; 最小匹配规则
     *                  MaxMatchType = 2; 最大的匹配规则
     */
    public static String replaceSensitiveWord(String txt, int matchType) {
        String resultTxt = txt;
        // Same as the replaceChar overload, but the mask character is fixed to '*'.
        List<String> list = getSensitiveWord(txt, matchType);
        for (String word : list) {
            String replaceString = getReplaceChars(maskChar, word.length());
            resultTxt = resultTxt.replace(word, replaceString);
        }
        return resultTxt;
    }

    /**
     * 打印敏感字典词库
     */
    public static void printMap() {
        // Requires the trie to have been built; before that sensitiveWordMap is null.
        Log.i(TAG, sensitiveWordMap.toString());
    }
}
