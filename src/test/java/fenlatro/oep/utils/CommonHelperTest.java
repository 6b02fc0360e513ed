/*
 * Checks CommonHelper.int2chineseNum against two paired arrays. The cases include 10 written as 十
 * with no leading 一, 105 with 零 filling the empty tens, and 110 keeping 一 before 十.
 */
package fenlatro.oep.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonHelperTest {

    @Test
    public void weekNumbersInChineseNumerals() {
        int[] numbers = {1, 9, 10, 12, 20, 21, 100, 105, 110};
        String[] names = {"一", "九", "十", "十二", "二十", "二十一", "一百", "一百零五", "一百一十"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(names[i], CommonHelper.int2chineseNum(numbers[i]));
        }
    }
}
