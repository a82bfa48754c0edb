package com.gi.touchybooksmotor.games.gamesMenu;

// TOUCHY BOOKS MOTOR
//
// REQUIRED INTERFACE
// FOR THE GAMES MENU (MODES) SCENE
//**************************************************************
public interface ITBMGamesMenuGame {}
