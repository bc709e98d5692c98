/*
 * A fixed-capacity set of non-negative ints, stored one bit per value in a byte array: value v
 * lives in byte v >> 3 at bit v & 7. add and delete check contain before changing a bit, so size
 * counts only real changes and duplicates are ignored. counterContain also tracks how many misses
 * have occurred since the last hit. The remaining methods print the bits for debugging.
 */
package com.dalsadex.braincrack.utils;

import java.util.ArrayList;
import java.util.Arrays;

public class BitMap {
	private int size = 0;
	private long counter = 0;
	private byte arr[];
    private final int capacity;
    
    public BitMap(int n){ 
    	this.capacity = n;
    	// capacity / 8 + 1 bytes cover values 0..capacity. For example, n = 81 gives 11 bytes,
    	// which hold bits 0..87.
    	arr = new byte[capacity / 8 + 1];
	} 
    
	//1、添加BitMap
    public void add(int v){
        if(!contain(v)){
            size++;
        }
        // For v = 30, a = 3 and b = 6, so bit 6 of byte 3 is set.
        int a = v >> 3; 
        int b = v & 7;
        arr[a] |= (1 << b);
	}
    
    public void clear(){
    	size = 0;
    	Arrays.fill(arr, (byte)0);
    }
    
    public int getCapacity(){
    	return capacity;
    }
    
    public void setBitMap(byte arr[]){
    	// A shorter input is copied into the existing array. Otherwise the given array replaces
    	// it, so the caller and this map share the same bytes afterwards.
    	if(arr.length < this.capacity){
    		for(int i = 0; i < arr.length; i++)
    			this.arr[i] = arr[i];
    	}else{
    		this.arr = arr;
    	}
    }
    
    public byte[] getBitMap(){
    	return arr;
    }
    
    public int getSize(){
    	return size;
    }
    
    //2、删除BitMap
    public void delete(int v){
        boolean existed = contain(v);
        int a = v >> 3; 
        int b = v & 7;
        arr[a] = (byte)(arr[a] & ~(1 << b));
        if(existed){
            size--;
        }
    }
    
    public long getCounter(){
    	return counter;
    }
    
    /**
     * Same bit test as contain, but it resets counter to 0 on a hit and adds one on each miss.
     */
    public boolean counterContain(int v){
    	int a = v >> 3;
    	int b = v & 7;
    	int c = 1 << b;
    	c = c & arr[a];
    	if(c != 0){
    		counter = 0;
    		return true;
    	}
    	counter += 1;
    	return false;
    }
    
    
    public boolean contain(int v){
    	int a = v >> 3;
    	int b = v & 7;
    	int c = 1 << b;
    	c = c & arr[a];
    	if(c != 0)
    		return true;
    	
    	return false;
    }
    
    public void showByte(byte b){
    	byte arr[] = new byte[8];
    	// Fills from index 7 downward so the most significant bit prints first.
    	for(int i = 7; i >= 0; i--){
    		arr[i] = (byte)(b & 1);
    		b >>= 1;
    	}
    	for(byte a : arr){
    		System.out.print(a);
    		System.out.print(" ");
    	}
    	System.out.println();
    }
    
    public void display(int range){
    	for(int i = 0; i < range; i++){
    		ArrayList<Integer> arr = new ArrayList<Integer>();
    		int a = this.arr[i];
    		for(int j = 0; j < 64; j++){
    			arr.add(a & 1);
    			a >>= 1;
    		}
    		System.out.println("a[" + i + "]" + arr);
    	}
    }
    
    public void display(){
		for(byte a: arr){
			showByte(a);
		}
    }
    
	/**
	 * Adds ten values to an 81-value map, reports whether 61 is present, and prints the bytes
	 * before and after clear.
	 */
	public static void main(String[] args){
		int arr[] = new int[]{1,8,2,30,3,6,18,61,20,79};
		BitMap bitmap = new BitMap(81);
		for(int i = 0; i < arr.length; i++){
			bitmap.add(arr[i]);
		}
		int temp = 61;
		if(bitmap.contain(temp))
			System.out.println("temp: " + temp + " has already exists");
		else
			System.out.println("temp: " + temp + " not exists");
		bitmap.display();
		bitmap.clear();
		bitmap.display();
	}

}
