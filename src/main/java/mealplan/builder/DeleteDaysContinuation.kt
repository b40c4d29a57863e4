package mealplan.builder
