/*
 * A shared random helper held in a static singleton. Instance() lazily creates it with an unseeded
 * Random, while Instance(seed) replaces it with a seeded one so later callers get a repeatable
 * sequence. It draws inclusive int ranges, float ranges, and values not yet set in a BitMap,
 * marking each value it returns as used. dispose clears the singleton so the next Instance()
 * builds a new one.
 */
package com.dalsadex.braincrack.utils;

import java.util.Random;

public class MyRandom {
    private Random random;
    private static MyRandom Instance;
    private MyRandom(){
    	random = new Random();
    }
    
    public static MyRandom Instance(){
    	if(Instance == null){
    		Instance = new MyRandom();
    	}
    	return Instance;
    }
    
    private MyRandom(long seed){
    	random = new Random(seed);
    }
    
    public static MyRandom Instance(long seed){
    	Instance = null;
    	Instance = new MyRandom(seed);
    	return Instance;
    }

    /**
     * get random between [min, max], ps: include max 
     * @param min
     * @param max
     * @return
     */
    public int random(int min, int max){
    	// The bound is max-min+1 so max is included; (3,5) gives 3, 4 or 5. nextInt throws if max
    	// < min.
    	return min + random.nextInt(max - min + 1);
    }

    public float random(float min, float max) {
    	return min + random.nextFloat() * (max - min);
	}

    /**
     * 在[0, capacity - 1]中取一个bitmap里没有的数，并记入bitmap
     * @param bitmap
     * @return
     */
    public int random(BitMap bitmap){
    	// Retries recursively until a value in 0..capacity-1 that is not yet set comes up.
    	int r = random(bitmap.getCapacity() - 1);
    	if(!bitmap.contain(r)){
    		bitmap.add(r);
    		return r;
    	}
    	return random(bitmap);
    }
    
    /**
     * get random between [0, n], ps: include n
     * @param n
     * @return
     */
    public int random(int n){
    	return random.nextInt(n + 1);
    }
    
    
    public int random(BitMap bitmap, int min, int max){
    	int r = random(min, max);
    	if(!bitmap.counterContain(r)){
    		bitmap.add(r);
    		return r;
    	}
    	if(bitmap.getCounter() > max - min)	//连续命中已取过的数次数超过范围大小时放弃
    		return -1;
    	return random(bitmap, min, max);
    }

	public void dispose() {
		if(random !=  null){
			random = null;
			Instance = null;
		}
	}
}
