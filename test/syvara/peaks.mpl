<?xml version="1.0" encoding="UTF-8"?>
<peaklist>
  <pl_name>sample_S01 peaks</pl_name>
  <row id="1"><peak column_id="sample_S01.mzXML" mz="500.25" rt="90.0"/></row>
  <row id="2"><peak column_id="sample_S01.mzXML" mz="600.3" rt="120.0"/></row>
  <row id="3"><peak column_id="sample_S01.mzXML" mz="450.1" rt="180.0"/></row>
  <row id="4"><peak column_id="sample_S01.mzXML" mz="700.4" rt="240.0"/></row>
</peaklist>
