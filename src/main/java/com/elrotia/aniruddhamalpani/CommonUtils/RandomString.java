/*
 * Returns a random int from iX to iMax, both inclusive: iX=3, iMax=5 gives nextInt(3)+3, so 3, 4
 * or 5.
 */
package com.elrotia.aniruddhamalpani.CommonUtils;

import java.util.Random;

public class RandomString
{
    public static int getRandomNumber( int iX, int iMax )
    {
        Random rand = new Random();
        return rand.nextInt( ( iMax-iX)+1 )+ iX;
    }
}
