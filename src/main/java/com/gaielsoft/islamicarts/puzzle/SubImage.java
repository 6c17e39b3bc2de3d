package com.gaielsoft.islamicarts.puzzle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-image picks: the absolute paths already used, and the prefix of saved sub-image files.
 */
public class SubImage {
    public static List<String> usedPaths = new ArrayList<>();
    public static String namePrefix = "sub_";
}
