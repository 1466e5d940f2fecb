<?xml version="1.0" encoding="UTF-8"?>
<helpset>
  <title>Help</title>
  <maps>
    <mapref location="map.xml"/>
  </maps>
  <view>
    <label>Contents</label>
    <type>oracle.help.navigator.tocNavigator.TOCNavigator</type>
    <data>toc.xml</data>
  </view>
  <view>
    <label>Dynamic Links</label>
    <type>oracle.jdevimpl.help.DynamicLinksNavigator</type>
    <data>links.xml</data>
  </view>
</helpset>
