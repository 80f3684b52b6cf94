/*
 * Holds shared game state as public static fields, together with enums for player status, game
 * type and the two solo team colours. Each map is created once when the class loads and is read
 * and written directly by any class that references it. The values are keyed by strings, and most
 * maps hold one value per key. This covers team, status, scores, sizes, timer parts, block
 * records, last damager and arena. A single global boolean sits beside the per-key game flags.
 */
package org.peltetra.thebridge.Datas;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.DyeColor;
import org.bukkit.Location;

public class TheBridge {
	/**
	 * Three states are available for tracking a player's phase.
	 */
	public enum PlayerStatu {INGAME,WAITING,FREE}
	public enum TBTypes {SOLO}
	/**
	 * The solo mode has exactly two teams, red and blue.
	 */
	public enum TBTeamSolo {RED,BLUE}
	public static HashMap<String,Boolean> playerArrowRe = new HashMap<String,Boolean>();
	/**
	 * This is one flag for the whole server, separate from the per-key flags in gameStatuArenas.
	 */
	public static boolean gamestatu = false;
	public static HashMap<String,TBTeamSolo> playersTeams = new HashMap<String, TBTeamSolo>();
	public static HashMap<String,PlayerStatu> tbStatu = new HashMap<String, PlayerStatu>();
	/**
	 * Red and blue scores are kept in parallel maps, so both must be updated for the same key.
	 */
	public static HashMap<String,Integer> redScoreArenas = new HashMap<String, Integer>();
	public static HashMap<String,Integer> blueScoreArenas = new HashMap<String,Integer>();
	public static HashMap<String,Integer> redSizeArenas = new HashMap<String,Integer>();
	public static HashMap<String,Integer> blueSizeArenas = new HashMap<String,Integer>();
	/**
	 * The outer key selects a group, and the inner map holds a count per string.
	 */
	public static HashMap<String,HashMap<String,Integer>> arenaStatsKill = new HashMap<String,HashMap<String,Integer>>();
	public static HashMap<String,HashMap<String,Integer>> arenaStatsDeath = new HashMap<String,HashMap<String,Integer>>();
	public static HashMap<String,Boolean> gameStatuArenas = new HashMap<String,Boolean>();
	public static HashMap<String,Boolean> gameCaseStatu = new HashMap<String,Boolean>();
	public static HashMap<String,Boolean> gameWaiting = new HashMap<String,Boolean>();
	public static HashMap<String,Boolean> startingInArena = new HashMap<String,Boolean>();
	/**
	 * Each location is paired with the DyeColor it is recorded with, grouped under a string key.
	 */
	public static HashMap<String,HashMap<Location,DyeColor>> breakingMapBlocks = new HashMap<String,HashMap<Location,DyeColor>>();
	public static HashMap<String,ArrayList<Location>> breakingLocations = new HashMap<String,ArrayList<Location>>();
	public static HashMap<String,ArrayList<Location>> placedBlocks = new HashMap<String,ArrayList<Location>>();
	/**
	 * Minutes and seconds are stored in separate maps, so a timer of 2:30 is kept as 2 here and 30
	 * in arenatimerSecond.
	 */
	public static HashMap<String,Integer> arenatimerMinute = new HashMap<String,Integer>();
	public static HashMap<String,Integer> arenatimerSecond = new HashMap<String,Integer>();
	/**
	 * Maps one string to another, with one last-damager entry per key.
	 */
	public static HashMap<String,String> lastDamagers = new HashMap<String,String>();
	public static HashMap<String,String> playersArenas = new HashMap<String,String>();
}
